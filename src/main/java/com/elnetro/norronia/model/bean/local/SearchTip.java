/*
 * Carries one search-box hint: the text shown in the box, optional dialog content, a tracking
 * value and a jump type/parameter pair. It can move between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the five strings in one fixed order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.elnetro.norronia.model.bean.local;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchTip implements Parcelable {
    //跳转类型
    private String jumpType;
    //跳转类型值
    private String jumpParam;
    //搜索框内提示
    private String tipText;
    //埋点
    private String buryPoint;
    //弹框内容
    private String tipContent;

    public SearchTip(String jumpType, String jumpParam, String tipText, String buryPoint, String tipContent) {
        this.jumpType = jumpType;
        this.jumpParam = jumpParam;
        this.tipText = tipText;
        this.buryPoint = buryPoint;
        this.tipContent = tipContent;
    }

    /**
     * Text-only form: jumpType, jumpParam, buryPoint and tipContent stay null, and writeToParcel
     * writes them as null strings that readString gives back as null.
     */
    public SearchTip(String tipText) {
        this.tipText = tipText;
    }

    public String getBuryPoint() {
        return buryPoint;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getTipContent() {
        return tipContent;
    }

    public String getTipText() {
        return tipText;
    }

    public void setBuryPoint(String buryPoint) {
        this.buryPoint = buryPoint;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    /**
     * Must read in exactly the order writeToParcel writes; changing only one side would shift
     * values into the wrong fields, e.g. jumpParam would land in jumpType.
     */
    protected SearchTip(Parcel in) {
        jumpType = in.readString();
        jumpParam = in.readString();
        tipText = in.readString();
        buryPoint = in.readString();
        tipContent = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jumpType);
        dest.writeString(jumpParam);
        dest.writeString(tipText);
        dest.writeString(buryPoint);
        dest.writeString(tipContent);
    }

    /**
     * Parcelable looks up this static field by the name CREATOR; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<SearchTip> CREATOR = new Parcelable.Creator<SearchTip>() {
        @Override
        public SearchTip createFromParcel(Parcel in) {
            return new SearchTip(in);
        }

        @Override
        public SearchTip[] newArray(int size) {
            return new SearchTip[size];
        }
    };
}
