/*
 * Shows a timed-sale section made of four parts: a countdown to the first item's actSeasonEndTime
 * split into day, hour, minute and second fields, a banner image, a look-more entry, and a
 * horizontal list of sale goods. bind reads only the first decoration. Its localSeckillGoods feed
 * the list, and the first of those goods supplies both the end time and the image host prefix. The
 * holder keeps one CountDownTimer: startCountDown stops any running timer before creating a new
 * one, and release stops it. Taps on look-more or on an item run only through runIfLoggedIn and
 * then open the decoration's target.
 */
package app.home.holder;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;
import com.elnetro.norronia.model.bean.response.SeckillGoodsResponse;

import java.util.List;

import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.StringUtils;
import app.common.UserManager;
import adapters.BaseListAdapter;
import baseadapter.ItemViewHolder;
import jump.JumpUtils;
import track.TrackUtils;

public class SeckillHolder extends BaseHolder {
    RecyclerView recyclerView;
    TabLayout tabLayout;
    ImageView image;
    ConstraintLayout lookMoreTitle;
    TextView lookMore;
    /**
     * The timer is kept so that a later bind or release can cancel it. It is null while no timer
     * is running.
     */
    private CountDownTimer countDownTimer;
    TextView hourText;
    TextView minuteText;
    TextView secondText;
    TextView dayText;
    TextView dayDivider;
    Group timeGroup;

    public SeckillHolder(View itemView) {
        super(itemView);


        recyclerView = itemView.findViewById(R.id.holder_recyclerview);
        tabLayout = itemView.findViewById(R.id.holder_tab_layout);
        image = itemView.findViewById(R.id.holder_image);
        lookMoreTitle = itemView.findViewById(R.id.cl_look_more_title);
        lookMore = itemView.findViewById(R.id.tv_look_more);
        hourText = itemView.findViewById(R.id.tv_second_kill_hour);
        minuteText = itemView.findViewById(R.id.tv_second_kill_minute);
        secondText = itemView.findViewById(R.id.tv_second_kill_second);
        dayText = itemView.findViewById(R.id.tv_second_kill_day);
        dayDivider = itemView.findViewById(R.id.tv_time_divider_day);
        timeGroup = itemView.findViewById(R.id.group_time);
    }

    public static SeckillHolder create(ViewGroup parent) {
        View itemView = ViewInflater.inflate(parent, R.layout.main_holder_035);
        return new SeckillHolder(itemView);
    }

    /**
     * Tracks buryPoint when it is non-empty, then jumps using the decoration's jumpType, jumpParam
     * and words.
     */
    private void jumpTo(IndexResponseNew.NormalBean.DecorationsBean bean) {
        if (!TextUtils.isEmpty(bean.buryPoint)) {
            TrackUtils.trackEvent(bean.buryPoint, null);
        }
        JumpUtils.jump(itemView.getContext(), bean.jumpType, bean.jumpParam, bean.words);
    }

    /**
     * The jump is deferred to runIfLoggedIn, so it runs only when UserManager lets it through. The
     * view argument is not used.
     */
    private void onEntryClick(final IndexResponseNew.NormalBean.DecorationsBean decoration, View view) {
        UserManager.getInstance().runIfLoggedIn(itemView.getContext(), () -> {
            jumpTo(decoration);
        });
    }

    /**
     * The timer ticks once per second for time milliseconds. Each tick converts the remaining
     * milliseconds to whole seconds, rounding down.
     */
    private void startCountDown(long time) {

        // Stopping first sets the field to null, so the check below passes and a fresh timer is
        // created on every call.
        stopCountDown();

        if (countDownTimer == null) {

            countDownTimer = new CountDownTimer(time, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    int futureSecond = (int) (millisUntilFinished / 1000);

                    showCountDown(futureSecond);

                }


                @Override
                public void onFinish() {

                    // Finishing forces every field to 00, since the last tick can leave one second
                    // showing.
                    showCountDown(0);

                }

            };

            countDownTimer.start();

        }

    }

    private void stopCountDown() {

        if (countDownTimer != null) {

            countDownTimer.cancel();

            countDownTimer = null;

        }

    }

    /**
     * Example: 90061 seconds gives second 90061 % 60 = 1, minute 90061 % 3600 / 60 = 1, hour 90061
     * % 86400 / 3600 = 1 and day 1, shown as 01 01 01 01.
     */
    private void showCountDown(int futureSecond) {

        if (futureSecond > 0) {

            String secondStr, minuteStr, hourStr, dayStr;

            int second = futureSecond % 60;

            int minute = futureSecond % 3600 / 60;

            int hour = futureSecond % 86400 / 60 / 60;

            int day = futureSecond / 60 / 60 / 24;

            // Values under 10 get a leading zero. Days are not capped, so 100 or more days show
            // three digits.
            if (day < 10) {

                dayStr = "0" + day;

            } else {

                dayStr = String.valueOf(day);

            }

            if (hour < 10) {

                hourStr = "0" + hour;

            } else {

                hourStr = String.valueOf(hour);

            }

            if (minute < 10) {

                minuteStr = "0" + minute;

            } else {

                minuteStr = String.valueOf(minute);

            }

            if (second < 10) {

                secondStr = "0" + second;

            } else {

                secondStr = String.valueOf(second);

            }

            dayText.setText(dayStr);
            hourText.setText(hourStr);
            minuteText.setText(minuteStr);
            secondText.setText(secondStr);

        } else {

            // Zero or negative input shows 00 in every field.
            dayText.setText("00");
            hourText.setText("00");
            minuteText.setText("00");
            secondText.setText("00");

        }

    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        Context context = itemView.getContext();
        // Only the first decoration is read. The bean and its decorations list must be non-null,
        // and the list must not be empty.
        final IndexResponseNew.NormalBean.DecorationsBean decoration = bean.decorations.get(0);
        List<SeckillGoodsResponse> goodsBeans = decoration.localSeckillGoods;
        // With no goods, bind returns before starting a timer or setting any view.
        if (goodsBeans == null || goodsBeans.isEmpty()) {
            return;
        }
        SeckillGoodsResponse firstResponse = decoration.localSeckillGoods.get(0);
        // The host prefix from the first item is later joined with each item's src as prefix + / +
        // src to form image addresses.
        final String imCacheIp = firstResponse.srcIp;
        final List<SeckillGoodsResponse> list = decoration.localSeckillGoods;
        // The remaining time in milliseconds is floored at 0. A past end time therefore still
        // starts a timer, which finishes at once and shows 00.
        long remain = firstResponse.actSeasonEndTime - System.currentTimeMillis();
        if (remain < 0) {
            remain = 0;
        }

        // The day field is shown only while more than one day remains
        if (remain > 24 * 60 * 60 * 1000) {
            dayText.setVisibility(View.VISIBLE);
            dayDivider.setVisibility(View.VISIBLE);
        } else {
            dayText.setVisibility(View.GONE);
            dayDivider.setVisibility(View.GONE);
        }
        startCountDown(remain);
        lookMoreTitle.setVisibility(View.VISIBLE);
        lookMore.setOnClickListener(v -> onEntryClick(decoration, v));
        final String[] imageUrls = decoration.picSrc;
        // The banner loads only when picSrc exists and its first entry is non-empty.
        if (imageUrls != null && StringUtils.isNotEmpty(imageUrls[0])) {
            String belongingURL = decoration.picSrc[0];
            ImageLoader.loadImageSimple(context, belongingURL, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Each bind sets a new adapter over the decoration's goods list.
        BaseListAdapter adapter = new BaseListAdapter<SeckillGoodsResponse>(context, R.layout.item_main_holder_035, list) {
            @Override
            protected void convert(ItemViewHolder holder, SeckillGoodsResponse t, int position) {
                if (t == null) {
                    final ViewGroup.LayoutParams lp = holder.getRootView().getLayoutParams();
                    lp.width = 0;
                    return;
                }
                // Items with a non-empty tag hide the price group and only lead to the
                // decoration's target. Other items show prices and the product image.
                if (StringUtils.isNotEmpty(t.tag)) {
                    holder.setVisible(R.id.group_price, false);
                    holder.setOnClickListener(R.id.iv_commodity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserManager.getInstance().runIfLoggedIn(itemView.getContext(), () -> {
                                jumpTo(decoration);
                            });
                        }

                        private void jumpTo(IndexResponseNew.NormalBean.DecorationsBean bean) {
                            if (!TextUtils.isEmpty(bean.buryPoint)) {
                                TrackUtils.trackEvent(bean.buryPoint, null);
                            }
                            JumpUtils.jump(itemView.getContext(), bean.jumpType, bean.jumpParam, bean.words);
                        }
                    });
                } else {
                    holder.setVisible(R.id.group_price, true);
                    // The activity-price label is built by joining fixed text around
                    // activityPrice.
                    holder.setText(R.id.tv_activity_price, "到手价" + t.activityPrice + "元");
                    TextView salePriceTv = (TextView) holder.getView(R.id.tv_sale_price);

                    // formatPriceYuan is passed three pixel sizes, converted from 10, 13 and 11
                    // dp, for the parts of the sale price.
                    salePriceTv.setText(AppUtils.formatPriceYuan(t.salePrice
                            , DisplayUtils.dpToPx(10f), DisplayUtils.dpToPx(13f),
                            DisplayUtils.dpToPx(11f)));

                    ImageView commodityIv = (ImageView) holder.getView(R.id.iv_commodity);
                    // Example: host prefix h and src p.jpg give h/p.jpg, which is loaded only if
                    // the loader accepts it, with the default image as fallback.
                    String ipAndCode = imCacheIp + "/" + t.src;
                    ImageLoader.loadImageIfValid(context, ipAndCode, commodityIv, R.drawable.default_img);
                    // Every item tap opens the same decoration target, not a per-item page.
                    holder.setOnClickListener(R.id.iv_commodity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserManager.getInstance().runIfLoggedIn(itemView.getContext(), () -> {
                                jumpTo(decoration);
                            });
                        }

                        private void jumpTo(IndexResponseNew.NormalBean.DecorationsBean bean) {
                            if (!TextUtils.isEmpty(bean.buryPoint)) {
                                TrackUtils.trackEvent(bean.buryPoint, null);
                            }
                            JumpUtils.jump(itemView.getContext(), bean.jumpType, bean.jumpParam, bean.words);
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapter);

    }

    /**
     * Cancels any running timer so it stops updating this holder's text views.
     */
    public void release() {
        stopCountDown();
    }
}
