/*
 * Shows a block's decorations as a paging image banner. The constructor sets up the pager once,
 * bind feeds it the decorations or hides it, and each page change posts the selected decoration's
 * localPicColor on EventBus as a Banner.ColorEvent. Callers outside start or stop the auto-loop.
 */
package app.home.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean.DecorationsBean;
import com.elnetro.norronia.widget.Banner;
import com.zhpan.bannerview.BannerViewPager;

import adapter.BannerAdapter;
import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.EventBus;

public class BannerHolder2 extends BaseHolder {
    private BannerAdapter bannerAdapter;

    BannerViewPager bannerPager;

    public static BannerHolder2 create(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.main_holder033banner02);
        return new BannerHolder2(view);
    }

    public BannerHolder2(View itemView) {
        super(itemView);
        bannerPager = itemView.findViewById(R.id.banner);
        // Page spacing of 9 dp and reveal widths of 9 dp and 14 dp go through dpToPx, so they
        // scale with screen density.
        bannerPager.setPageMargin(DisplayUtils.dpToPx(9.0f));
        bannerPager.setRevealWidth(DisplayUtils.dpToPx(9.0f), DisplayUtils.dpToPx(14.0f));
        bannerAdapter = new BannerAdapter();
        // create() runs once, after the adapter and layout options are set, so bind only has to
        // call refreshData.
        bannerPager.setAdapter(bannerAdapter).create();
//        切换bannerPager，通知背景色切换
        bannerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position indexes the list last passed to refreshData, so the cast relies on that
                // list holding DecorationsBean items.
                EventBus.post(new Banner.ColorEvent(((DecorationsBean) bannerPager.getData().get(position)).localPicColor));
            }
        });
    }

    @Override
    public void bind(NormalBean data) {
        if (data != null && !AppUtils.isListEmpty(data.decorations)) {
            bannerPager.setVisibility(View.VISIBLE);
            // Height follows the screen width at a fixed ratio. For example, a 1080 px wide screen
            // gives 1080 / 2.8846154 ≈ 374.4, which truncates to 374 px.
            bannerPager.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth() / 2.8846154f);
            bannerPager.refreshData(data.decorations);
        } else {
            // A null block or an empty decorations list hides the banner instead of showing an
            // empty pager.
            bannerPager.setVisibility(View.GONE);
        }
    }


    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        if (!autoPlayEnabled) {
            bannerPager.stopLoop();
        } else {
            bannerPager.startLoop();
        }
    }

    public void stopAutoPlay() {
        bannerPager.stopLoop();
    }

}
