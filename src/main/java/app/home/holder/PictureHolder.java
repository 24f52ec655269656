/*
 * Shows one full-width picture whose item view is itself the ImageView. A loaded bitmap sets the
 * view to the screen width minus 18 dp, with its height kept to the bitmap's aspect ratio. An
 * empty URL or a failed load shows the default image in a box of fixed 0.376 ratio instead. A tap
 * tracks and jumps only when the decoration has a jumpType.
 */
package app.home.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import app.common.DisplayUtils;
import jump.JumpUtils;
import app.common.StringUtils;
import track.TrackUtils;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PictureHolder extends BaseHolder {
    ImageView image;

    public PictureHolder(@NonNull View itemView) {
        super(itemView);
        image = (ImageView) itemView;
        // FIT_XY stretches whatever is drawn to fill the box computed for it, including the
        // placeholder.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public static PictureHolder create(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.main_holder019picture);
        return new PictureHolder(view);
    }

    public static void showPlaceholder(final ImageView image) {
        // Example: 1080 - 54 = 1026 wide gives round(1026 * 0.376) = round(385.776) = 386 high.
        int imagewidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(18);
        int imageheight = Math.round(imagewidth * 0.376f);

        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.height = imageheight;
        layoutParams.width = imagewidth;

        image.setImageResource(R.drawable.default_img);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean normalBean) {
        // Uses the section's single decorationsBean, not the decorations list. Its picSrc must
        // hold at least one entry.
        final IndexResponseNew.NormalBean.DecorationsBean decorationsBean = normalBean.decorationsBean;
        if (StringUtils.isNotEmpty(decorationsBean.picSrc[0])) {
            Glide.with(itemView.getContext()).asBitmap().load(decorationsBean.picSrc[0]).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    PictureHolder.showPlaceholder(image);
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    int originalWidth = resource.getWidth();
                    int originalHeight = resource.getHeight();

                    // 计算控件的目标宽度（父控件宽度减去padding）
                    int targetWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(18);

                    // 计算适配宽度后的高度以保持宽高比
                    int targetHeight = originalHeight * targetWidth / originalWidth;

                    // 设置控件的布局参数
                    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                    layoutParams.height = targetHeight;
                    layoutParams.width = targetWidth;
                    image.setImageBitmap(resource);

                    // Returning true keeps Glide from setting the bitmap again, since it was
                    // applied together with the new size.
                    return true;
                }
            }).into(image);
        } else {
            PictureHolder.showPlaceholder(image);
        }


        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a jumpType the tap does nothing, not even tracking.
                if (decorationsBean == null || TextUtils.isEmpty(decorationsBean.jumpType)) {
                    return;
                }
                if (!TextUtils.isEmpty(decorationsBean.buryPoint)) {
                    TrackUtils.track(decorationsBean.buryPoint, null);
                }
                JumpUtils.jump(itemView.getContext(), decorationsBean.jumpType, decorationsBean.jumpParam, decorationsBean.words);
            }
        });

    }

}
