/*
 * Binds each home banner page. The image first shows the default drawable, then loads the
 * decoration's first picture if it has one. A tap reports the decoration's tracking point when one
 * is set, then follows its jump.
 */
package adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean.DecorationsBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.common.ImageLoader;
import jump.JumpUtils;
import track.TrackUtils;

/**
 * 首页轮播图的页面: each page shows a decoration's first picture and follows its jump when tapped.
 */
public class BannerAdapter extends BaseBannerAdapter<DecorationsBean> {

    @Override
    protected void bindData(BaseViewHolder<DecorationsBean> holder, DecorationsBean data, int position, int pageSize) {
        ImageView image = holder.itemView.findViewById(R.id.iv_home_banner);
        // Set before any loading, so a page whose decoration has no picture shows the default
        // drawable rather than whatever the view held before.
        image.setImageResource(R.drawable.default_img);
        if (data.picSrc != null && data.picSrc.length > 0) {
            ImageLoader.loadImageSimple(image.getContext(), data.picSrc[0], image);
        }
        image.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.buryPoint)) {
                TrackUtils.track(data.buryPoint, null);
            }
            JumpUtils.jump(v.getContext(), data.jumpType, data.jumpParam, data.words);
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_banner;
    }
}
