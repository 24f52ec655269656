/*
 * Centred dialog with a title, content and two buttons, for subclasses and CustomDialogUtil to
 * fill in. The views are looked up in initView, so the setters work only after it has run. An
 * empty title or content hides its view.
 */
package com.elnetro.norronia.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;

/**
 * 居中的确认框：可选标题、内容、取消和确定两个按钮。
 * 设置了 OnChooseListener 时按钮只回调，由调用方决定是否关闭；没有设置时按钮直接关闭对话框。
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * These four views are assigned in initView; every setter below dereferences them, so none may
     * be called before initView.
     */
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;
    private OnChooseListener onChooseListener;

    public ConfirmDialog(Activity activity) {
        super(activity, R.layout.dialog_confirm, R.style.ConfirmDialogStyle, Gravity.CENTER, false);
    }

    @Override
    protected void initView(View view) {
        titleView = view.findViewById(R.id.tv_dialog_title);
        contentView = view.findViewById(R.id.tv_dialog_content);
        cancelView = view.findViewById(R.id.tv_dialog_cancel);
        confirmView = view.findViewById(R.id.tv_dialog_confirm);
        cancelView.setOnClickListener(v -> {
            if (onChooseListener != null) {
                onChooseListener.cancel();
            } else {
                dismiss();
            }
        });
        confirmView.setOnClickListener(v -> {
            if (onChooseListener != null) {
                onChooseListener.confirm();
            } else {
                dismiss();
            }
        });
    }

    /** 标题，为空时不显示 */
    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle, so the text goes into the layout's title view instead of the
        // window title, for subclasses too.
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** 内容，为空时不显示 */
    public void setContent(CharSequence content) {
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    /**
     * Protected, so only subclasses and classes in this package can change the content alignment.
     */
    protected void setContentGravity(int gravity) {
        contentView.setGravity(gravity);
    }

    public void setCancleStr(String text) {
        cancelView.setText(text);
    }

    public void setConfirmStr(CharSequence text) {
        confirmView.setText(text);
    }

    /** 只留确定按钮 */
    public void hideCancelButton() {
        cancelView.setVisibility(View.GONE);
    }

    /** 只留取消按钮 */
    void hideConfirmButton() {
        // Package-private: CustomDialogUtil uses it when the right button text is empty.
        confirmView.setVisibility(View.GONE);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public interface OnChooseListener {
        void cancel();

        void confirm();
    }
}
