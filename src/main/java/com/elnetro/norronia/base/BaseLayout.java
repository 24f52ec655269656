/*
 * Builds the common page frame: a vertical LinearLayout that inflates base_layout into itself and
 * keeps references to the status bar image, the top bar, and the title bar with its back, close,
 * title, unread badge and right-side controls, plus the divider and a FrameLayout content area.
 * Pages place their own view with setContent, while showLoading, the showEmpty methods and
 * showError put one shared CommonLoadingView over that same content area, creating it the first
 * time it is needed. The right side of the title bar is driven two ways: rightContainer with
 * rightImage and rightTextView, and the separate rightTextButton and rightIconView set by
 * setRightButton. Every constructor ends in initView, so all views are found and the default style
 * applied before any setter can run.
 */
package com.elnetro.norronia.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.web.NativeJsHandler;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.common.DisplayUtils;
import app.common.ImageLoader;

public class BaseLayout extends LinearLayout {
    /**关闭按钮*/
    public ImageView closeImage;
    public ImageView backImage;
    public TextView titleView;
    private TextView unreadCountView;
    /**标题栏右边的图片*/
    private ImageView rightImage;
    private ImageView statusBarImage;
    /**顶部标题栏布局*/
    public LinearLayout topBar;
    private FrameLayout titleBar;
    public View divider;
    /**内容区布局*/
    private FrameLayout contentLayout;
    /**标题栏右边的点击区域*/
    public FrameLayout rightContainer;
    public CommonLoadingView loadingView;
    public TextView rightTextButton;
    public TextView rightTextView;
    public ImageView rightIconView;
    /**
     * Records the last branch taken by setRightButton: 1 for text, 2 for icon, 3 when neither is
     * shown.
     */
    private int rightType;
    /**重新加载的监听器*/
    private CommonLoadingView.OnClickReloadListener reloadListener;
    /**
     * The page view currently in contentLayout, held so setContent can remove it before adding a
     * replacement.
     */
    private View contentView;
    Context context;

    public BaseLayout(Context context) {
        super(context);
        initView(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Vertical orientation stacks the inflated parts of base_layout top to bottom.
        this.setOrientation(LinearLayout.VERTICAL);
        //找到"通用性布局"
        View content = LayoutInflater.from(context).inflate(R.layout.base_layout, this, true);
        //找到标题栏的
        topBar = content.findViewById(R.id.baselayout_topbar);
        //关闭按钮
        closeImage = content.findViewById(R.id.iv_close);
        //返回按钮
        backImage = content.findViewById(R.id.top_left_image);
        rightContainer = content.findViewById(R.id.rl_click_right);
        //标题
        titleView = content.findViewById(R.id.top_tab_center_title);
        //标题栏右边的图片
        rightImage = content.findViewById(R.id.top_tab_right_image);
        statusBarImage = (ImageView)content.findViewById(R.id.iv_statusbar);
        //标题栏右边的文字
        rightTextView = content.findViewById(R.id.top_tab_right_text);
        //找到"标题"布局栏
        titleBar = content.findViewById(R.id.titlebar);
        //未读数量的文字
        unreadCountView = content.findViewById(R.id.top_unread_count);
        //标题栏底部的分割线
        divider = content.findViewById(R.id.divider);
        //内容布局
        contentLayout = content.findViewById(R.id.content_layout);
        //标题栏右边的文本按钮
        rightTextButton = content.findViewById(R.id.tv_click_right);
        //标题栏右边的图标按钮
        rightIconView = content.findViewById(R.id.iv_click_right);
        //默认的样式
        applyDefaultStyle();
    }


    /**
     * 设置中间内容区布局，将新的view添加到contentLayout里
     */
    public void setContent(View content){
        // Only one page view is kept: the previous one is removed, so calling setContent twice
        // leaves just the newer view.
        if (this.contentView != null) {
            //将原view删除掉
            contentLayout.removeView(contentView);
        }
        contentView = content;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // FrameLayout draws later children on top, so a view added after the loading view covers
        // it, and the loading view covers a view added before it.
        contentLayout.addView(contentView, params);
    }

    /**添加加载布局*/
    public void showLoading(){
        // The loading view is created once and reused by every later showEmpty and showError call.
        if (loadingView == null) {
            //如果还没有加载布局，则创建
            loadingView = new CommonLoadingView(context, null);
            // The reload listener is applied only here, so setOnClickReloadListener must be called
            // before the first showLoading to reach the loading view.
            if (reloadListener != null) {
                loadingView.setOnClickReloadListener(reloadListener);
            }
            FrameLayout.LayoutParams e = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.addView(loadingView, e);
        }
    }

    //隐藏网络数据为空 的布局
    public void hideEmptyView() {
        // Does nothing when no loading view has been created yet.
        if(this.loadingView != null) {
            this.loadingView.hideEmpty();
        }
    }

    //设置标题栏右边的按钮：有文字显示文字，否则有图标显示图标
    public void setRightButton(View.OnClickListener clickListener, NativeJsHandler.RightBtnInfo rightBtnInfo) {
        // Text wins over the icon: a non-empty desc shows the text button even when iconUrl is
        // also set; TextUtils.isEmpty counts both null and "" as empty. rightBtnInfo itself must
        // not be null.
        if (!TextUtils.isEmpty(rightBtnInfo.desc)) {
            rightIconView.setVisibility(GONE);
            rightTextButton.setVisibility(VISIBLE);
            rightType = 1;
            rightTextButton.setText(rightBtnInfo.desc);
            rightTextButton.setOnClickListener(clickListener);
        } else if (!TextUtils.isEmpty(rightBtnInfo.iconUrl)) {
            rightTextButton.setVisibility(GONE);
            rightIconView.setVisibility(VISIBLE);
            rightType = 2;
            // The icon is loaded from its URL through ImageLoader rather than from a resource.
            ImageLoader.loadImageSimple(getContext(), rightBtnInfo.iconUrl, rightIconView);
            rightIconView.setOnClickListener(clickListener);
        } else {
            rightTextButton.setVisibility(GONE);
            rightIconView.setVisibility(GONE);
            rightType = 3;
        }
    }

    public void setRightImageAction(int imageRes, View.OnClickListener listener) {
        setRightImage(imageRes);
        setRightClickListener(listener);
    }

    public void setRightTextAction(CharSequence text, View.OnClickListener listener) {
        rightContainer.setVisibility(VISIBLE);
        rightTextView.setText(text);
        rightTextView.setOnClickListener(listener);
    }

    public void showEmpty(int topMargin, int bottomMargin, int emptyDrawableRes, String emptyDescText) {
        // Passes an empty error message, so only the drawable and the description are shown.
        showEmptyWithMargin(topMargin, bottomMargin, emptyDrawableRes, emptyDescText,"");
    }

    /**
     * 显示网络数据为空的样式
     * @param topMargin 顶部的距离
     * @param bottomMargin 底部的距离
     * @param emptyDrawableRes 空面的图标
     * @param emptyDescText 描达文本
     */
    public void showEmptyWithMargin(int topMargin, int bottomMargin, int emptyDrawableRes, String emptyDescText,String erroMsg) {
        //先添加加载布局
        showLoading();
        //获取到 加载空布局 的属性
        FrameLayout.LayoutParams e = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
        //设置顶部的距离
        e.topMargin = DisplayUtils.dpToPx(topMargin);
        //设置底部的距离
        e.bottomMargin = DisplayUtils.dpToPx(bottomMargin);
        //给它控件设置样式
        loadingView.showEmpty(emptyDrawableRes, emptyDescText,"",erroMsg);
    }

    /**
     * 显示图片
     * @param emptyDrawableRes 图片资源
     * @param emptyDescText 图片下面文字
     */
    public void showEmptyWithImage(int emptyDrawableRes, String emptyDescText) {
        // Same as showEmpty with no extra top or bottom margin.
        showEmpty(0, 0, emptyDrawableRes, emptyDescText);
    }

    /** 显示默认的数据为空的样式*/
    public void showDefaultEmpty(String errMsg) {
        // Uses the built-in empty drawable with errMsg as the description text.
        showEmpty(0, 0, R.drawable.ic_defalut_empty, errMsg);
    }

    /** 显示错误提示*/
    public void showError(BaseBean error) {
        //先添加加载布局
        showLoading();
        // showLoading runs first so the loading view exists before the error is shown on it.
        loadingView.showError(error);
    }

    //设置返回按钮点击事件
    public void setBackClickListener(View.OnClickListener listener) {
        // A null listener is ignored and any earlier listener stays attached.
        if (listener != null)
            backImage.setOnClickListener(listener);
    }

    /**设置返回按钮的图片*/
    public void setBackImage(int imageRes) {
        backImage.setImageResource(imageRes);
    }

    /**
     * 对内容区的设置，是否可见
     */
    public void setContentVisibiy(int visibiy) {
        // Hides or shows the whole content area, including the loading view placed inside it.
        contentLayout.setVisibility(visibiy);
    }


    /**
     * 设置标题栏的关闭 按钮 的点击事件 及 显示
     */
    public void setLeftImageListener(View.OnClickListener listener) {
        // The close button becomes visible even when listener is null; in that case it keeps
        // whatever listener it already had.
        closeImage.setVisibility(View.VISIBLE);
        if (listener != null) {
            closeImage.setOnClickListener(listener);
        }
    }

    /**对于显示对应的数据为空提示的监听器进行设置*/
    public void setOnClickReloadListener(CommonLoadingView.OnClickReloadListener onClickListener) {
        reloadListener = onClickListener;
    }

    /**
     * 对标题栏右边的点击事件的控件进行设置，可以点击整个范围
     * @param clickListener 点击事件的监听者
     */
    public void setRightClickListener(View.OnClickListener clickListener) {
        // null is ignored, leaving the earlier listener on the container.
        if (clickListener != null) {
            rightContainer.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置标题栏右边的图片
     */
    public void setRightImage(int imageRes) {
        rightContainer.setVisibility(View.VISIBLE);
        // The image is set as the background, not the source, so it is drawn to fill the view's
        // bounds.
        rightImage.setBackgroundResource(imageRes);
    }

    public void setRightText(CharSequence text) {
        rightContainer.setVisibility(View.VISIBLE);
        rightTextView.setText(text);
    }

    public void setRightTextColor(int color) {
        // color is a color resource id resolved through ContextCompat, not a color value.
        rightTextView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setRightTextListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    public void setRightTextSize(float size) {
        // TextView.setTextSize takes the size in scaled pixels (sp).
        rightTextView.setTextSize(size);
    }

    public void setStatusBarDrawable(int drawableRes) {
        statusBarImage.setBackgroundResource(drawableRes);
    }

    /**
     * 状态栏隐藏或显示
     */
    public void setStatusBarVisiable(boolean visiable) {
        // Before Android M nothing changes, and the status bar image keeps the visibility and
        // height given by the layout.
        if (statusBarImage != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (visiable) {
                statusBarImage.setVisibility(VISIBLE);
                ViewGroup.LayoutParams p = statusBarImage.getLayoutParams();
                // The height is set to the real status bar height so the strip above the top bar
                // matches the system status bar.
                p.height = DisplayUtils.getStatusBarHeight();
                statusBarImage.setLayoutParams(p);
            } else {
                statusBarImage.setVisibility(GONE);
            }
        }
    }

    /** 设置标题*/
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(ContextCompat.getColor(context, color));
    }

    public void setTopBarBackgroundColor(int color) {
        // color is a resource id resolved here, as in setRightTextColor.
        topBar.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setTopBarBgDrawble(int id) {
        topBar.setBackgroundResource(id);
    }

    //设置红点未读数量
    public void setTopUnReadCount(String count) {
        unreadCountView.setText(count);
        // The red circle background is applied on every call, together with the new text.
        unreadCountView.setBackgroundResource(R.drawable.shape_red_circle);
    }

    public void setTopUnReadVisible(boolean show) {
        if (show)
            unreadCountView.setVisibility(VISIBLE);
        else
            unreadCountView.setVisibility(GONE);
    }

    /** 设置标题栏是否显示*/
    public void setTitleBarVisible(boolean visible,boolean statusBarVisible) {
        // Status bar visibility is set separately from the title bar; topBar itself stays visible
        // either way.
        setStatusBarVisiable(statusBarVisible);
        if (visible) {
            // The divider and the title bar are shown or hidden together.
            divider.setVisibility(VISIBLE);
            titleBar.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
            titleBar.setVisibility(GONE);
        }
    }

    /**默认的样式，创建时调用*/
    public void applyDefaultStyle() {
        // Opaque black for both the title and the right text.
        int titleColor = Color.parseColor("#FF000000");
        titleView.setTextColor(titleColor);
        rightTextView.setTextColor(titleColor);
        setBackImage(R.drawable.back_press);
        setTopBarBackgroundColor(R.color.white);
    }

    public void applyDefaultTheme() {
        // Same as applyDefaultStyle but with color_4a4a4a text, and the white background set as a
        // drawable resource instead of a resolved color.
        int color = getResources().getColor(R.color.color_4a4a4a);
        titleView.setTextColor(color);
        rightTextView.setTextColor(color);
        setBackImage(R.drawable.back_press);
        setTopBarBgDrawble(R.color.white);
    }
}
