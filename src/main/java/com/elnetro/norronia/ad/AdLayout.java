/*
 * Shows one ad slot, identified by codeId, as an image view that starts hidden. loadAd stores the
 * code, installs the click handler and asks AdPresenter to load. The AdView callback setAdResponse
 * then stores the response and picks visibility, corner shape, scale type and image loader from
 * codeId and adType. A click uses the stored response to close the ad through the presenter, send
 * its tracking point and jump to the target page.
 */
package com.elnetro.norronia.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.elnetro.norronia.R;
import com.elnetro.norronia.ad.data.AdResponse;

import ad.mvp.AdPresenter;
import ad.mvp.AdView;

import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.StringUtils;

import jump.JumpUtils;

import track.TrackUtils;

public class AdLayout extends RelativeLayout implements AdView {

    private ShapeableImageView imageView;
    private AdPresenter presenter;
    /**
     * Last response received; while it is null, clicks do nothing.
     */
    private AdResponse adResponse;
    private String codeId;

    public AdLayout(Context context) {
        super(context);

        initView();
    }

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public AdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.adlayout_ad, this);
        imageView = (ShapeableImageView) findViewById(R.id.image);
        // Stays hidden until setAdResponse finds something to show.
        setVisibility(GONE);
        setGravity(Gravity.CENTER);
        presenter = new AdPresenter(this);
    }

    /**
     * Each call replaces codeId and the click listener, so styling and closing follow the latest
     * code.
     */
    public void loadAd(final String codeId, final String tabcode) {
        this.codeId = codeId;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before any response arrives are ignored. The jump type goes out as text,
                // and tracking is skipped when buryPoint is empty.
                if (adResponse != null) {
                    presenter.closeAd(codeId);
                    if (!TextUtils.isEmpty(adResponse.buryPoint)) {
                        TrackUtils.track(adResponse.buryPoint,null);
                    }
                    JumpUtils.jump(getContext(), adResponse.jumpType + "", adResponse.jumpParam,"");
                }
            }
        });

        presenter.loadAd(codeId, tabcode);
    }

    @Override
    public FragmentActivity getAct(){
        // Returns null when the view's context is not a FragmentActivity.
        if (getContext() instanceof FragmentActivity) {
            return (FragmentActivity) getContext();
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setAdResponse(final AdResponse adResponse) {
        this.adResponse = adResponse;

        if (adResponse != null) {
            // Only image ads (adType 1) with a non-empty imgUrl are shown; for an empty imgUrl or
            // an adType other than 1 or 2, visibility is left as it was.
            if (adResponse.adType == 1) {
                if (imageView != null && StringUtils.isNotEmpty(adResponse.imgUrl)) {
                    setVisibility(VISIBLE);
                    // usercenterB and usercenterC are made visible before loading, with 4dp or 7dp
                    // rounded corners and a stretched image; their visibility does not depend on
                    // the load result.
                    if ("usercenterB".equals(codeId)) {
                        ShapeAppearanceModel shapeAppearanceModel = imageView.getShapeAppearanceModel()
                                .toBuilder()
                                .setAllCorners(CornerFamily.ROUNDED, DisplayUtils.dpToPx(4f))
                                .build();
                        imageView.setShapeAppearanceModel(shapeAppearanceModel);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.loadImageIfValid(getContext(), adResponse.imgUrl, imageView, R.drawable.shape_white_corner7);
                    } else if ("usercenterC".equals(codeId)) {
                        ShapeAppearanceModel shapeAppearanceModel = imageView.getShapeAppearanceModel()
                                .toBuilder()
                                .setAllCorners(CornerFamily.ROUNDED, DisplayUtils.dpToPx(7f))
                                .build();
                        imageView.setShapeAppearanceModel(shapeAppearanceModel);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.loadImageFitWidth(getContext(), adResponse.imgUrl, imageView, R.drawable.default_img);
                    } else if ("usercenterA".equals(codeId)|| "paySucceedOf".equals(codeId) || "payFailureOf".equals(codeId)) {
                        // These codes are already visible from above, and the callback keeps them
                        // shown only if the load succeeds.
                        ImageLoader.loadImageOrGif(getContext(), adResponse.imgUrl, imageView, new ImageLoader.ImageLoadCallback() {
                            @Override
                            public void onLoadSuccess() {
                                setVisibility(VISIBLE);
                            }

                            @Override
                            public void onLoadFailed() {
                                setVisibility(GONE);
                            }
                        });
                    } else {
                        ImageLoader.loadImageWithCallback(getContext(), adResponse.imgUrl, R.color.grey_a5a5a5,
                                DisplayUtils.dpToPx(7f), imageView,
                                new ImageLoader.ImageLoadCallback() {
                                    @Override
                                    public void onLoadSuccess() {
                                        setVisibility(VISIBLE);

                                        // bannerSize must be "width*height"; the star is escaped
                                        // because split takes a regex. The height is scaled from
                                        // the current width: with "750*300" and a width of 375 px,
                                        // page_height = 375 * 300 / 750 = 150.
                                        String[] strings = adResponse.bannerSize.split("\\*");

                                        float specificWidth = Float.parseFloat(strings[0]);
                                        float specificHeight = Float.parseFloat(strings[1]);
                                        int page_height = (int) (getWidth() * specificHeight / specificWidth);
                                        getLayoutParams().height = page_height;
                                    }

                                    @Override
                                    public void onLoadFailed() {
                                        setVisibility(GONE);
                                    }
                                });
                    }
                }
            } else if (adResponse.adType == 2) { //视频
                // Video ads are not rendered by this layout.
                setVisibility(GONE);
            }
        } else {
            // With no response, usercenterB still shows a placeholder drawable with 4dp corners,
            // and every other code hides the slot.
            if ("usercenterB".equals(codeId)) {
                setVisibility(VISIBLE);
                ShapeAppearanceModel shapeAppearanceModel = imageView.getShapeAppearanceModel()
                        .toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, DisplayUtils.dpToPx(4f))
                        .build();
                imageView.setShapeAppearanceModel(shapeAppearanceModel);
                imageView.setImageResource(R.drawable.shape_white_corner7);
            } else {
                setVisibility(GONE);
            }
        }
    }

    public void setCode(String codeId) {
        // Same as loadAd with an empty tab code.
        loadAd(codeId,"");
    }

    @Override
    public void onAdClosed() {

    }

    public void release() {

    }
}
