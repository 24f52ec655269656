/*
 * Mutable display data for one tip item: an int image resource ID plus title and subtitle strings,
 * all supplied at construction and replaceable through the setters.
 */
package com.elnetro.norronia.model.bean.local;

public class VipTipsItem {

    private int imgResId;
    private String title;
    private String subTitle;

    public VipTipsItem(int imgResId, String title, String subTitle) {
        this.imgResId = imgResId;
        this.title = title;
        this.subTitle = subTitle;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
