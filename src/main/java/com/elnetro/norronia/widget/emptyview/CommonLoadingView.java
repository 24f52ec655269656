/*
 * Each show method makes the view visible and switches between the progress bar and the empty
 * layout; hideEmpty hides it all. The reload button appears only when showEmpty gets button text,
 * and showError passes text only while a reload listener is set. errorMessage gives showError and
 * showErrorToast one fallback.
 */
package com.elnetro.norronia.widget.emptyview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;

import toast.ToastUtils;

/**
 * 页面的加载布局：加载中显示进度圈，数据为空或出错时显示图标、说明和重新加载按钮。
 * 白色背景盖住下面的内容，hideEmpty() 把整个布局隐藏。
 */
public class CommonLoadingView extends FrameLayout {

    /**
     * Fallback text when the error is null or carries no message.
     */
    private static final String DEFAULT_ERROR = "网络异常，请稍后重试";

    private final ProgressBar progressBar;
    private final LinearLayout emptyLayout;
    private final ImageView emptyImage;
    private final TextView emptyDescText;
    private final TextView errorMsgText;
    private final TextView reloadButton;
    /**
     * Null until setOnClickReloadListener; decides whether showError offers the reload button and
     * whether a tap does anything.
     */
    private OnClickReloadListener reloadListener;

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.white));
        // Clickable with an opaque white background, so while visible it both hides the content
        // below and takes the taps meant for it.
        setClickable(true);
        // Inflated with this as parent and attached, so the layout's views become children of this
        // FrameLayout and findViewById finds them.
        LayoutInflater.from(context).inflate(R.layout.common_loading_view, this, true);
        progressBar = findViewById(R.id.pb_loading);
        emptyLayout = findViewById(R.id.ll_empty);
        emptyImage = findViewById(R.id.iv_empty);
        emptyDescText = findViewById(R.id.tv_empty_desc);
        errorMsgText = findViewById(R.id.tv_error_msg);
        reloadButton = findViewById(R.id.tv_reload);
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    // showLoading comes before onReload, so the progress bar is up even if the
                    // listener switches the view again synchronously.
                    showLoading();
                    reloadListener.onReload();
                }
            }
        });
    }

    /** 显示加载中 */
    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        emptyLayout.setVisibility(GONE);
    }

    /**
     * 显示数据为空
     * @param emptyDrawableRes 图标
     * @param emptyDescText 说明文字
     * @param buttonText 按钮文字，为空时不显示按钮
     * @param errorMsg 说明下面的错误信息，为空时不显示
     */
    public void showEmpty(int emptyDrawableRes, String emptyDescText, String buttonText, String errorMsg) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        emptyLayout.setVisibility(VISIBLE);
        emptyImage.setImageResource(emptyDrawableRes);
        // The parameter shadows the field of the same name, hence this.
        this.emptyDescText.setText(emptyDescText);
        errorMsgText.setText(errorMsg);
        errorMsgText.setVisibility(TextUtils.isEmpty(errorMsg) ? GONE : VISIBLE);
        reloadButton.setText(buttonText);
        reloadButton.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
    }

    /** 显示接口错误，设置了重新加载监听时带重新加载按钮 */
    public void showError(BaseBean error) {
        // An empty button text hides the reload button when no listener is set, and the empty
        // errorMsg hides the error line.
        showEmpty(R.drawable.ic_defalut_empty, errorMessage(error), reloadListener != null ? "重新加载" : "", "");
    }

    /** 隐藏整个加载布局 */
    public void hideEmpty() {
        setVisibility(GONE);
    }

    public void setOnClickReloadListener(OnClickReloadListener listener) {
        reloadListener = listener;
    }

    /** 以提示的方式显示接口错误 */
    public static void showErrorToast(BaseBean error) {
        ToastUtils.show(errorMessage(error));
    }

    private static String errorMessage(BaseBean error) {
        // A BaseBean whose message is empty yields DEFAULT_ERROR, the same as a null bean; any
        // non-empty message is returned as it is.
        return error == null || TextUtils.isEmpty(error.message) ? DEFAULT_ERROR : error.message;
    }

    public interface OnClickReloadListener {
        void onReload();
    }
}
