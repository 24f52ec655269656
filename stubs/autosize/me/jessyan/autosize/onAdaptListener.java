/*
 * Stand-in for AndroidAutoSize's adaptation callback (not served): AutoSizeConfig calls it around
 * each activity's density adaptation.
 */
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
