/*
 * Binds one section to a custom Banner that is the item view itself, and hides the whole cell when
 * the section is null or has no decorations. Otherwise it sizes the banner's height from the
 * screen width. It then collects the first picture of each decoration in order and starts a
 * 3000-delay auto-playing carousel. A click tracks the decoration's buryPoint when present and
 * then jumps using its jump fields.
 */
package app.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import jump.JumpUtils;
import track.TrackUtils;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;
import com.elnetro.norronia.widget.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerHolder extends BaseHolder {

    Banner banner;

    public BannerHolder(@NonNull View itemView) {
        super(itemView);
        // The inflated layout's root must be a Banner, or this cast throws.
        this.banner = (Banner) itemView;
    }

    /*
    创建该holder
    */
    public static BannerHolder create(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.main_holder001banner01);
        return new BannerHolder(view);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean normalBean) {
        if (normalBean == null || AppUtils.isListEmpty(normalBean.decorations)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            // Example: a 1080-pixel-wide screen gives 1080 / 1.8292683 ≈ 590.4, truncated to a
            // height of 590.
            int height = (int) (DisplayUtils.getScreenWidth() / 1.8292683f);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.height = height;
            banner.setImageLoader(new Banner.ImageLoader() {
                @Override
                public void loadImage(String url, ImageView imageView) {
                    ImageLoader.loadImageSimple(imageView.getContext(), url, imageView);
                }

                @Override
                public void loadImageWithListener(String url, ImageView imageView, ImageLoader.TransformMarker transformMarker) {

                }
            });

            List<String> picLists = new ArrayList<>();
            for (IndexResponseNew.NormalBean.DecorationsBean decorationsBean : normalBean.decorations) {
                // Every decoration must have at least one picSrc entry. Because there is one
                // picture per decoration, page positions line up with decoration indexes.
                picLists.add(decorationsBean.picSrc[0]);
            }

            banner.setOnBannerListener(new Banner.OnBannerListener() {
                @Override
                public void onBannerClick(int pos) {
                    // pos indexes the decorations list directly, which holds because picLists was
                    // built one-to-one from it.
                    IndexResponseNew.NormalBean.DecorationsBean decorationsBean = normalBean.decorations.get(pos);
                    if (!TextUtils.isEmpty(decorationsBean.buryPoint)) {
                        TrackUtils.track(decorationsBean.buryPoint, null);
                    }
                    JumpUtils.jump(banner.getContext(), decorationsBean.jumpType, decorationsBean.jumpParam, decorationsBean.words);
                }
            });
            banner.setImages(picLists).setDelayTime(3000).setAutoPlay(true).start();
            banner.start();
        }

    }
}
