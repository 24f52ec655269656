/*
 * Lays out up to three images side by side, each one third of the screen width minus 18 dp, with
 * its height following the bitmap's aspect ratio. bind hides all three and then binds decorations
 * in order. It stops at the first decoration whose first picture is empty, or after the third. A
 * load failure shows the default image. A tap tracks the buryPoint when present and jumps.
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

public class ImageGroupHolder extends BaseHolder {
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;

    public ImageGroupHolder(@NonNull View itemView) {
        super(itemView);
        image1 = itemView.findViewById(R.id.holder_image01);
        image2 = itemView.findViewById(R.id.holder_image2);
        image3 = itemView.findViewById(R.id.holder_image3);
    }

    public static ImageGroupHolder create(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.main_holder004cell3);
        return new ImageGroupHolder(view);
    }

    private void bindImage(ImageView sigleImage, final IndexResponseNew.NormalBean.DecorationsBean decorationsBean) {
        sigleImage.setVisibility(View.VISIBLE);
        // The image loads as a Bitmap so the listener can read its pixel size before sizing the
        // view.
        Glide.with(itemView.getContext()).asBitmap().load(decorationsBean.picSrc[0]).listener(
                new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        sigleImage.setImageResource(R.drawable.default_img);
                        // Returning true marks the failure as handled, so only the default image
                        // set here is shown.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap>
                            target, DataSource dataSource, boolean isFirstResource) {
                        int originalWidth = resource.getWidth();
                        int originalHeight = resource.getHeight();

                        // 计算控件的目标宽度（父控件宽度减去padding）
                        int targetWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(18)) / 3;

                        // 计算适配宽度后的高度以保持宽高比
                        int targetHeight = originalHeight * targetWidth / originalWidth;

                        // 设置控件的布局参数
                        ViewGroup.LayoutParams layoutParams = sigleImage.getLayoutParams();
                        layoutParams.height = targetHeight;
                        layoutParams.width = targetWidth;
                        sigleImage.setImageBitmap(resource);
                        // Returning true means Glide does not also deliver the bitmap to the
                        // target; it was set by hand just above.
                        return true;
                    }
                }
        ).into(sigleImage);


        sigleImage.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void bind(IndexResponseNew.NormalBean normalBean) {
        // The views are reset to invisible so that slots unused by this section do not keep a
        // previous section's image.
        image1.setVisibility(View.INVISIBLE);
        image2.setVisibility(View.INVISIBLE);
        image3.setVisibility(View.INVISIBLE);
        for (int i = 0; i < normalBean.decorations.size(); i++) {
            IndexResponseNew.NormalBean.DecorationsBean decorationsBean = normalBean.decorations.get(i);
            // Example: pictures "a", "", "c" bind only image1, because the loop breaks at index 1
            // and image3 stays invisible. Each decoration needs at least one picSrc entry.
            if (i < 3 && !StringUtils.isEmpty(decorationsBean.picSrc[0])) {
                if (i == 0) {
                    bindImage(image1, decorationsBean);
                } else if (i == 1) {
                    bindImage(image2, decorationsBean);
                } else {
                    bindImage(image3, decorationsBean);
                }
            } else {
                break;
            }
        }
    }
}
