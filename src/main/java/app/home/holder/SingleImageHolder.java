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
import navigation.JumpUtils;
import app.common.StringUtils;
import tracking.TrackUtils;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;

import n1.e_2;

public class SingleImageHolder extends BaseHolder {
    ImageView image;

    public SingleImageHolder(@NonNull View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.img_banner);
    }

    public static SingleImageHolder create(ViewGroup parent) {
        View view = ViewInflater.inflate2(parent, R.layout.main_holder008tonglan);
        return new SingleImageHolder(view);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean normalBean) {
        final IndexResponseNew.NormalBean.DecorationsBean decorationsBean = normalBean.decorationsBean;
        if (StringUtils.isNotEmpty(decorationsBean.picSrc[0])) {
            // A URL ending in "gif" goes through s(...) without the resizing below; any other URL
            // is measured from its bitmap.
            if (decorationsBean.picSrc[0].endsWith("gif")) {
                s0.e_2.t(itemView.getContext()).s(decorationsBean.picSrc[0]).r0(image);
            } else {
                s0.e_2.t(itemView.getContext()).k().w0(decorationsBean.picSrc[0]).t0(new e_2<Bitmap>() {
                    @Override
                    public boolean a(Bitmap resource, Object model, o1.h_2<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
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

                        return false;
                    }

                    @Override
                    public boolean b(GlideException e, Object model, o1.h_2<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                }).r0(image);
            }
        } else {
            // An empty first picture shows default_img at the layout's own size; the click
            // listener is still attached below.
            image.setImageResource(R.drawable.default_img);
        }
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
