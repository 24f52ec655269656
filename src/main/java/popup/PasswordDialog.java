/*
 * Shows a non-cancelable dialog with a six-digit numeric password field, a price line and an
 * optional extra line. When six digits are entered, the input is encoded, lowercased and handed to
 * the listener, and the field is cleared for another attempt; this path does not close the dialog.
 * A forget-password link opens RequestPasswordActivity, a close icon dismisses the dialog, and
 * each of these actions records a tracking event. Callers construct it, set the price, extra info
 * and listener, then call show.
 */
package popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;
import com.elnetro.norronia.me.view.activity.RequestPasswordActivity;
import com.elnetro.norronia.widget.PassWordInputView03;

import app.common.AppUtils;
import app.common.EventTracker;
import app.common.PasswordEncoder;
import app.common.StringUtils;

public class PasswordDialog {
    Activity activity;
    private BaseDialog dialog;
    ImageView dismissView;
    TextView forgetPwdView;
    public PassWordInputView03 passwordInput;
    private String password;
    TextView priceView;
    private OnPasswordInputListener inputListener;
    private TextView titleView;
    private TextView extraInfoView;

    /**
     * Views and listeners are wired before the view is wrapped in BaseDialog, so everything is in
     * place before show can run. setCancelable(false) leaves the dismiss icon as the close path
     * this class provides.
     */
    public PasswordDialog(Activity activity) {
        this.activity = activity;

        View view = ((LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_deal_pwd_v3, null);
        bindViews(view);
        bindListeners();
        this.dialog = new BaseDialog(activity, view, R.style.login_error_dialog_Style, 17, false);
        this.dialog.setCancelable(false);
    }

    private void bindListeners() {
        this.passwordInput.setInputCallBack(new PassWordInputView03.InputCallBack() {
            public void onInputFinish(String result) {
                // Only a full six-digit entry is acted on; shorter results are ignored.
                if (result.length() == 6) {
                    EventTracker.track(PasswordDialog.this.activity, "i_4");
                    String s = PasswordEncoder.encode(result);
                    // If encoding yields an empty string, password keeps its previous value (null
                    // on the first attempt), and that value is what the listener receives.
                    if (!TextUtils.isEmpty(s)) {
                        PasswordDialog.this.password = s.toLowerCase();
                    }
                    AppUtils.hideSoftKeyboardForToken(PasswordDialog.this.passwordInput.getWindowToken(), PasswordDialog.this.activity);
                    // The field is cleared only when a listener is set, so without one the six
                    // digits stay in the input.
                    if (PasswordDialog.this.inputListener != null) {
                        PasswordDialog.this.inputListener.onPasswordInput(PasswordDialog.this.password);
                        PasswordDialog.this.passwordInput.clearResult();
                    }
                }
            }
        });
        this.forgetPwdView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RequestPasswordActivity.start(PasswordDialog.this.activity, 3);
                EventTracker.track(PasswordDialog.this.activity, "i_6");
            }
        });
        this.dismissView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PasswordDialog.this.dialog.dismiss();
                EventTracker.track(PasswordDialog.this.activity, "i_7");
            }
        });
    }

    private void bindViews(View view) {
        this.priceView = (TextView) view.findViewById(R.id.tv_price);
        this.forgetPwdView = (TextView) view.findViewById(R.id.tv_forget_pwd);
        this.passwordInput = (PassWordInputView03) view.findViewById(R.id.inputview_dialog);
        this.dismissView = (ImageView) view.findViewById(R.id.iv_dismiss);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.extraInfoView = (TextView) view.findViewById(R.id.tv_extra_info);
        // Numeric input so the keyboard offers digits; clearFocus leaves the field unfocused when
        // the dialog is built.
        this.passwordInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        this.passwordInput.clearFocus();
    }


    /**
     * Null or empty text hides the line with GONE, so it takes no space; otherwise it is shown
     * with the text.
     */
    public void setExtraInfo(String extraInfo) {
        if (TextUtils.isEmpty(extraInfo)) {
            this.extraInfoView.setVisibility(View.GONE);
        } else {
            this.extraInfoView.setVisibility(View.VISIBLE);
            this.extraInfoView.setText(extraInfo);
        }
    }

    public void setInputListener(OnPasswordInputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Raw price text goes through StringUtils.formatPriceText before display.
     */
    public void setPrice(String price) {
        this.priceView.setText(StringUtils.formatPriceText(price));
    }

    public void show() {
        this.dialog.show();
    }


    /**
     * Receives the encoded, lowercased password after each six-digit entry.
     */
    public interface OnPasswordInputListener {
        void onPasswordInput(String password);
    }
}
