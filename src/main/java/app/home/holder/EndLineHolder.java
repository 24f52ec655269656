/*
 * Provides a fixed end-of-list row inflated from its own layout. bind ignores the bean, so the row
 * looks the same for any data.
 */
package app.home.holder;

import android.view.View;
import android.view.ViewGroup;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;

public class EndLineHolder extends BaseHolder {
    public EndLineHolder(View itemView) {
        super(itemView);
    }

    public static EndLineHolder create(ViewGroup parent) {
        View itemView = ViewInflater.inflate(parent, R.layout.main_holder990endline);
        return new EndLineHolder(itemView);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {

    }
}
