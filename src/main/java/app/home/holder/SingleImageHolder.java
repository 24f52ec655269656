/*
 * Shows one full-width banner image from the section's single decoration. A non-GIF picture is
 * fetched as a bitmap, and the view is sized to the screen width minus 18 dp with its height kept
 * to the bitmap's aspect ratio. An empty URL shows the default image without resizing. A tap
 * always tracks the buryPoint when present and then jumps.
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

public class SingleImageHolder extends BaseHolder {
    ImageView image;

    public SingleImageHolder(@NonNull View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.img_banner);
    }

    public static SingleImageHolder create(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.main_holder008tonglan);
        return new SingleImageHolder(view);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean normalBean) {
        final IndexResponseNew.NormalBean.DecorationsBean decorationsBean = normalBean.decorationsBean;
        if (StringUtils.isNotEmpty(decorationsBean.picSrc[0])) {
            // A URL ending in "gif" goes through load(...) without the resizing below; any other URL
            // is measured from its bitmap.
            if (decorationsBean.picSrc[0].endsWith("gif")) {
                Glide.with(itemView.getContext()).load(decorationsBean.picSrc[0]).into(image);
            } else {
                Glide.with(itemView.getContext()).asBitmap().load(decorationsBean.picSrc[0]).listener(new RequestListener<Bitmap>() {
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

                        // Returning false lets Glide also deliver the bitmap to the target after
                        // it has been applied and sized here.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide, so no default image is
                        // set here, unlike the empty-URL case.
                        return false;
                    }
                }).into(image);
            }
        } else {
            image.setImageResource(R.drawable.default_img);
        }
        // Unlike PictureHolder, this tap jumps even when jumpType is empty.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(decorationsBean.buryPoint)) {
                    TrackUtils.track(decorationsBean.buryPoint, null);
                }
                JumpUtils.jump(itemView.getContext(), decorationsBean.jumpType, decorationsBean
                        .jumpParam, decorationsBean.words);
            }
        });
    }
}
