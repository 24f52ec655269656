/*
 * Holds one cell of the share panel as an immutable pair of an icon resource id and a title, read
 * through getters.
 */
package com.elnetro.norronia.model.bean.local;

/**
 * 分享面板的一格：平台图标和名称
 */
public class ShareItem {

    private final int iconRes;
    private final String title;

    public ShareItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
