package com.elnetro.norronia.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.InitWithAgreePrivacyService;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;

import app.network.AppUrls;
import prefs.UserPrefs;

/**
 * 隐私协议弹窗: the policy text with a link to the privacy policy page, and agree / disagree. It
 * can't be cancelled: the user has to choose. Agreeing stores the agree state and starts the SDK
 * initialisation that waits for it.
 */
public class PrivacyDialog extends Dialog {

    public interface CallBack {
        void onAgree();

        void onDisAgree();
    }

    private CallBack callBack;

    public PrivacyDialog(Context context) {
        super(context, R.style.market_window);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> CustomWebViewActivity.launchWithTitle(
                getContext(), AppUrls.PageUrls.privacyPolicy, getContext().getString(R.string.privacy_policy)));
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismiss();
            UserPrefs.setPrivacyAgreed();
            InitWithAgreePrivacyService.start(getContext());
            if (callBack != null) {
                callBack.onAgree();
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onDisAgree();
            }
        });
    }

    public void show(CallBack callBack) {
        this.callBack = callBack;
        show();
    }
}
