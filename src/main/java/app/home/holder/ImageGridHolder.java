/*
 * Fills a grid of four image views from the first four decorations of a section bean. A tap
 * records the decoration's buryPoint when one is present and then opens its jump target. Before
 * anything else, bind resets all four views to the placeholder with no click handler, so slots
 * without a decoration stay blank and do nothing when tapped.
 */
package app.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;

import app.common.AppUtils;
import app.common.ImageLoader;
import app.common.StringUtils;
import jump.JumpUtils;
import track.TrackUtils;

public class ImageGridHolder extends BaseHolder {

    ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;
    ImageView fourthImage;
    View layout;

    public ImageGridHolder(View itemView) {
        super(itemView);

        this.firstImage = itemView.findViewById(R.id.holder_image1);
        this.secondImage = itemView.findViewById(R.id.holder_image2);
        this.thirdImage = itemView.findViewById(R.id.holder_image3);
        this.fourthImage = itemView.findViewById(R.id.holder_image4);
        this.layout = itemView.findViewById(R.id.holder_layout);
    }

    public static ImageGridHolder create(ViewGroup parent) {
        View itemView = ViewInflater.inflate(parent, R.layout.main_holder5_layout);
        return new ImageGridHolder(itemView);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean item) {
        Context context = itemView.getContext();
        // The reset comes before the null check, so an empty bean still clears the previous bind's
        // content.
        for (ImageView view : new ImageView[]{firstImage, secondImage, thirdImage, fourthImage}) {
            view.setImageResource(R.drawable.default_img);
            view.setOnClickListener(null);
        }
        if (item == null || AppUtils.isListEmpty(item.decorations)) {
            return;
        }
        for (int i = 0; i < item.decorations.size(); i++) {
            ImageView image = null;
            final IndexResponseNew.NormalBean.DecorationsBean decoration = item.decorations.get(i);
            // Indexes 0 to 3 map to the four views. From index 4 upward, image stays null and the
            // check below skips that decoration.
            switch (i) {
                case 0:
                    image = firstImage;
                    break;
                case 1:
                    image = secondImage;
                    break;
                case 2:
                    image = thirdImage;
                    break;
                case 3:
                    image = fourthImage;
                    break;
            }

            if (image == null) {
                continue;
            }

            // An empty first picSrc entry shows the placeholder instead of calling the loader.
            if (StringUtils.isNotEmpty(decoration.picSrc[0])) {
                ImageLoader.loadImageSimple(context, decoration.picSrc[0], image);
            } else {
                image.setImageResource(R.drawable.default_img);
            }

            // The lambda captures this iteration's decoration, so each view opens its own target.
            image.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(decoration.buryPoint)) {
                    TrackUtils.trackEvent(decoration.buryPoint, null);
                }
                JumpUtils.jump(context, decoration.jumpType, decoration.jumpParam, decoration.words);
            });
        }

    }

}
