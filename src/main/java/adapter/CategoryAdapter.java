/*
 * Shows category entries from a home decoration list as fixed-width cells, each one fifth of the
 * screen wide, with a picture, a name and an optional hot-sale label. The list is held by
 * reference, not copied, so the caller's list is what gets counted and bound. A click sends the
 * entry's tracking key if it has one, then navigates through JumpUtils with the entry's jump type,
 * parameter and name.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;

import jump.JumpUtils;

import java.util.List;

import app.common.DisplayUtils;
import app.common.ImageLoader;
import track.TrackUtils;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    private Context context;
    private List<IndexResponseNew.NormalBean.DecorationsBean> items;
    public int columnWidth;

    public CategoryAdapter(Context context, List<IndexResponseNew.NormalBean.DecorationsBean> items) {
        this.context = context;
        this.items = items;
        // Computed once at construction with integer division: a 1080 px wide screen gives 216 px,
        // and a 1084 px screen still gives 216.
        this.columnWidth = DisplayUtils.getScreenWidth() / 5;
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_holder021_category_style, parent, false);
        return new CategoryHolder(root);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        private View root;
        private ImageView image;
        private TextView name;
        private TextView hotSale;

        public CategoryHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            image = itemView.findViewById(R.id.img_category_picture);
            name = root.findViewById(R.id.tv_category_name);
            hotSale = root.findViewById(R.id.tv_hot_sale);
        }

        public void bind(IndexResponseNew.NormalBean.DecorationsBean decoration) {
            // Width is forced on every bind, replacing whatever width the inflated layout
            // declared.
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = columnWidth;
            root.setLayoutParams(layoutParams);
            // Only the first picture is used; with none, the image is cleared so a reused cell
            // does not keep an earlier entry's picture.
            if (decoration.picSrc != null && decoration.picSrc.length > 0) {
                ImageLoader.loadImageSimple(itemView.getContext(), decoration.picSrc[0], image);
            } else {
                image.setImageDrawable(null);
            }
            name.setText(decoration.words);
            if (TextUtils.isEmpty(decoration.extraWord)) {
                hotSale.setVisibility(View.GONE);
            } else {
                hotSale.setVisibility(View.VISIBLE);
                hotSale.setText(decoration.extraWord);
            }
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty tracking key skips only the tracking call; navigation runs either
                    // way.
                    if (!TextUtils.isEmpty(decoration.buryPoint)) {
                        TrackUtils.track(decoration.buryPoint, null);
                    }
                    JumpUtils.jump(CategoryHolder.this.itemView.getContext(),
                            decoration.jumpType, decoration.jumpParam, decoration.words);
                }
            });
        }

    }

}
