/*
 * Looks up a tab layout, a nested list and an image from the item view it is given, and defines no
 * create factory.
 */
package app.home.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;

public class TabRecyclerHolder extends BaseHolder {
    TabLayout tabLayout;
    RecyclerView recyclerView;

    ImageView image;

    /**
     * The passed view must contain these ids. The lookups return null otherwise.
     */
    public TabRecyclerHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.holder_recyclerview);
        tabLayout = itemView.findViewById(R.id.holder_tab_layout);
        image = itemView.findViewById(R.id.holder_image);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean normalBean) {
        // Nothing is bound for this holder.
    }
}
