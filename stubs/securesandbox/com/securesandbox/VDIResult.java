/*
 * Stand-in for the VDI secure-sandbox SDK's result (a private SDK, not served and not rebuilt),
 * handed back in the result Intent under "vdiResult". Its scrambled getters: b() = whether the
 * sandbox verification succeeded, a() = the message to show. The sandbox is not available here,
 * so UNAVAILABLE is the only result it gives.
 */
package com.securesandbox;

import android.os.Parcel;
import android.os.Parcelable;

public class VDIResult implements Parcelable {
    public static final VDIResult UNAVAILABLE = new VDIResult(false, "安全沙箱暂不可用");

    private final boolean success;
    private final String message;

    public VDIResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String a() {
        return message;
    }

    public boolean b() {
        return success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
        dest.writeString(message);
    }

    public static final Creator<VDIResult> CREATOR = new Creator<VDIResult>() {
        @Override
        public VDIResult createFromParcel(Parcel source) {
            return new VDIResult(source.readInt() == 1, source.readString());
        }

        @Override
        public VDIResult[] newArray(int size) {
            return new VDIResult[size];
        }
    };
}
