/*
 * Provides a spacer row whose inflated root is a Space view. bind does nothing, so every bean
 * produces the same empty gap.
 */
package app.home.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;

public class DividerHolder extends BaseHolder {
    public Space space;

    public DividerHolder(View itemView) {
        super(itemView);
        // The cast requires the root of main_holder999divider to be a Space. Any other root type
        // throws ClassCastException here.
        this.space = (Space) itemView;
    }

    public static DividerHolder create(ViewGroup parent) {
        View itemView = ViewInflater.inflate(parent, R.layout.main_holder999divider);
        return new DividerHolder(itemView);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {

    }
}
