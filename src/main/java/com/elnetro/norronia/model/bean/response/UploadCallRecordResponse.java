/*
 * A value object for one call record. Equality and hashing use the mobile, name, call time, call
 * type and talk seconds. callTimeStr takes no part, so two records that differ only there count as
 * equal and collapse into one entry in hash-based sets.
 */
package com.elnetro.norronia.model.bean.response;

import java.io.Serializable;

public class UploadCallRecordResponse implements Serializable {
    public String callMobile;
    public String callName;
    public long callTime;
    public int callType;
    public String callTimeStr;
    public long talkSecond;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        UploadCallRecordResponse newObj = (UploadCallRecordResponse) obj;
        // If this record's callMobile or callName is null, it equals only itself, because the this
        // == obj check runs first.
        return callMobile != null && callName != null && callMobile.equals(newObj.callMobile)
            && callName.equals(newObj.callName)
            && callTime == newObj.callTime
            && callType == newObj.callType
            && talkSecond == newObj.talkSecond;
    }

    @Override
    public int hashCode() {
        int result = callMobile != null ? callMobile.hashCode() : 0;
        result = 31 * result + (callName != null ? callName.hashCode() : 0);
        // Folds the long into an int. For example, a callTime of 0x100000002 has high word 1 and
        // low word 2, and 1 XOR 2 gives 3.
        result = 31 * result + (int) (callTime ^ (callTime >>> 32));
        result = 31 * result + callType;
        result = 31 * result + (int) (talkSecond ^ (talkSecond >>> 32));
        return result;
    }
}
