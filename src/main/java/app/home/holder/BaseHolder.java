/*
 * Common base for home-page list cells: each wraps one item view and fills it from one NormalBean
 * section through bind.
 */
package app.home.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.model.bean.response.IndexResponseNew;

public abstract class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(IndexResponseNew.NormalBean normalBean);
}
