/*
 * Holds one order's logistics number, delivery method, goods image, order number and a selection
 * flag, and implements Parcelable so a set of them can be put into an Intent or Bundle.
 */
package com.elnetro.norronia.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可用于批量填写物流单号和填写物流单号
 */

public class LogisticsInfo implements Parcelable
{
    public String logisticsNo;
    public String deliveryMethod;
    public String goodsImg; //商品图片
    public String orderNo;
    public boolean isSelected;

    public LogisticsInfo()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Write order differs from field order, with goodsImg last after isSelected, and the Parcel
     * constructor has to mirror exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.logisticsNo);
        dest.writeString(this.deliveryMethod);
        dest.writeString(this.orderNo);
        // Parcel.writeBoolean and readBoolean exist only from API level 29, so this class needs
        // that level at runtime.
        dest.writeBoolean(this.isSelected);
        dest.writeString(this.goodsImg);
    }

    protected LogisticsInfo(Parcel in)
    {
        this.logisticsNo = in.readString();
        this.deliveryMethod = in.readString();
        this.orderNo = in.readString();
        this.isSelected = in.readBoolean();
        this.goodsImg = in.readString();
    }

    public static final Creator<LogisticsInfo> CREATOR = new Creator<LogisticsInfo>()
    {
        @Override
        public LogisticsInfo createFromParcel(Parcel source)
        {
            return new LogisticsInfo(source);
        }

        @Override
        public LogisticsInfo[] newArray(int size)
        {
            return new LogisticsInfo[size];
        }
    };
}
