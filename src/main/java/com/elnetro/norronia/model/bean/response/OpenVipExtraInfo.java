/*
 * Bundles a VIP page URL, a scene string and a force flag into a mutable value that can be passed
 * through a Parcel. Getters and setters expose the three private fields, and the Parcel
 * constructor restores them in the order writeToParcel writes them.
 */
package com.elnetro.norronia.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenVipExtraInfo implements Parcelable
{

    /**
     * CREATOR only delegates to the protected Parcel constructor, even though it is declared
     * before the fields it fills.
     */
    public static final Creator<OpenVipExtraInfo> CREATOR = new Creator<OpenVipExtraInfo>()
    {
        @Override
        public OpenVipExtraInfo createFromParcel(Parcel in)
        {
            return new OpenVipExtraInfo(in);
        }

        @Override
        public OpenVipExtraInfo[] newArray(int size)
        {
            return new OpenVipExtraInfo[size];
        }
    };
    private String vipUrl;
    private String scene;
    private boolean forceVip;

    public OpenVipExtraInfo(String vipUrl, String scene, boolean forceVip)
    {
        this.vipUrl = vipUrl;
        this.scene = scene;
        this.forceVip = forceVip;
    }

    public String getScene()
    {
        return scene;
    }

    public String getVipUrl()
    {
        return vipUrl;
    }

    public boolean isForceVip()
    {
        return forceVip;
    }

    public void setForceVip(boolean forceVip)
    {
        this.forceVip = forceVip;
    }

    public void setScene(String scene)
    {
        this.scene = scene;
    }

    public void setVipUrl(String vipUrl)
    {
        this.vipUrl = vipUrl;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.vipUrl);
        dest.writeString(this.scene);
        // The boolean is sent as one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true, and this works on every API level.
        dest.writeByte(this.forceVip ? (byte)1 : (byte)0);
    }


    protected OpenVipExtraInfo(Parcel in)
    {
        this.vipUrl = in.readString();
        this.scene = in.readString();
        this.forceVip = in.readByte() != 0;
    }
}
