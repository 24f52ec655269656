/*
 * Bottom sheet that offers two share targets in a three-column grid; tapping one hands the stored
 * content to ShareSDK's one-key share for the matching platform. setShareContent must be called
 * before a tap, since onItemClick reads those fields. setShareListener must be called before any
 * result or cancel, because the share callbacks and the cancel button call the listener without a
 * null check. Each ShareSDK outcome reports the chosen platform name to the listener and dismisses
 * the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;
import com.elnetro.norronia.model.bean.local.ShareItem;

import app.adapters.ShareItemAdapter;

import app.common.DisplayUtils;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：分享对话框
 */

public class ShareDialog extends BaseDialog {

    private String shareUrl;
    private String shareTitle;
    private String shareText;
    private String imageUrl;
    private RecyclerView recyclerView;
    private List<ShareItem> shareItems;
    private ShareItemAdapter adapter;
    private TextView cancelView;
    private Activity activity;
    /**
     * Read without a null check by the share callbacks and the cancel button.
     */
    public ShareListener listener;

    public ShareDialog(Activity context) {
        super(context, R.layout.dialog_share, R.style.customerDialog, Gravity.BOTTOM, true);
        this.activity = context;
    }

    @Override
    protected void createDialog() {
        super.createDialog();

        Window window = getWindow();
        // The window can be null here, so gravity and animation are applied only when it exists;
        // initView applies them again.
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
    }

    public void setShareContent(String shareUrl, String shareTitle, String imageUrl, String shareText) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.imageUrl = imageUrl;
    }

    public void setShareListener(ShareListener l) {
        listener = l;

    }

    /**
     * Every method receives the platform name chosen in share; the cancel button passes an empty
     * string instead.
     */
    public interface ShareListener {

        void onShareCancle(String platform);

        void onShareSuccess(String platform);

        void onShareError(String platform);
    }

    /**
     * Returns early with a toast when shareUrl is empty, so the listener is not called at all in
     * that case. position picks the platform: 0 gives WechatMoments, 1 gives Wechat, and any other
     * value an empty name.
     */
    public void share(int position, String title, final String shareText, String imageUrl, String shareUrl) {
        final String platformName;
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.show("分享的链接不能为空！");
            return;
        }
        switch (position) {
            case 0:
                platformName = WechatMoments.NAME;
                break;
            case 1:
                platformName = Wechat.NAME;
                break;
            default:
                platformName = "";
                break;
        }
        OnekeyShare oks = new OnekeyShare();
        // An empty title is sent as a single space rather than as an empty string.
        oks.setTitle(TextUtils.isEmpty(title) ? " " : title);
        oks.disableSSOWhenAuthorize();
        if (platformName.equals(SinaWeibo.NAME)) {
            oks.setText(title + " " + shareUrl);
        } else {
            oks.setText(shareText);
            if (!TextUtils.isEmpty(imageUrl)) {
                oks.setImageUrl(imageUrl);
            }
        }
        // The same link is used as the title link, the content link and the site link.
        oks.setTitleUrl(shareUrl);
        oks.setUrl(shareUrl);
        oks.setSiteUrl(shareUrl);
        oks.setPlatform(platformName);
        oks.setSilent(false);
        // Each outcome passes the platform name captured above to the listener, then dismisses the
        // dialog.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                listener.onShareSuccess(platformName);
                dismiss();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                listener.onShareError(platformName);
                dismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.onShareCancle(platformName);
                dismiss();
            }
        });
        oks.show(activity);
    }

    @Override
    protected void initView(View view) {
        Window window = getWindow();
        if (null != window) {
            // Sets the window's attribute width to the full screen width so the sheet spans the
            // screen.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtils.getScreenWidth();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        cancelView = (TextView) view.findViewById(R.id.tv_share_cancle);

        // Three columns, so the two share items fit on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new ShareItemAdapter();
        recyclerView.setAdapter(adapter);
        shareItems = new ArrayList<>();

        // icons and titles are parallel arrays; entry i becomes grid position i, which share then
        // maps to a platform.
        int[] icons = new int[]{R.drawable.ic_share_wx_friend_gv, R.drawable.ic_share_wx_gv};
        String[] titles = new String[]{mAttachActivity.getString(R.string.share_title_wx_friend), mAttachActivity.getString(R.string.share_title_wx)};
        for (int i = 0; i < icons.length; i++) {
            ShareItem item = new ShareItem(icons[i], titles[i]);
            shareItems.add(item);
        }

        adapter.setNewInstance(shareItems);
        adapter.setOnItemClickListener(this::onItemClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Uses the fields set by setShareContent. The dialog is dismissed as soon as the share
        // starts, and the ShareSDK callback dismisses it again when the share ends.
        share(position, shareTitle, shareText, imageUrl, shareUrl);
        dismiss();
    }

    private void onCancelClick(View view) {
        // Cancel reports an empty platform name because no target was chosen.
        listener.onShareCancle("");
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
