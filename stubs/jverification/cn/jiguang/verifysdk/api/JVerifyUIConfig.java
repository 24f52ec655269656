/*
 * Stand-in for JVerification's login-page look (one-click login SDK, not served). The SDK's login
 * page is not rebuilt, so nothing draws these settings: the builder keeps each value under its
 * setter's name, and JVerificationInterface.setCustomUIWithConfig keeps the built config.
 */
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a copy of the builder's values under their setters' names, and nothing in this stub reads
 * them back.
 */
public class JVerifyUIConfig {
    private final Map<String, Object> values;

    private JVerifyUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setStatusBarColorWithNav(boolean withNav) { return put("statusBarColorWithNav", withNav); }
        public Builder setStatusBarDarkMode(boolean darkMode) { return put("statusBarDarkMode", darkMode); }
        public Builder setNavColor(int color) { return put("navColor", color); }
        public Builder setNavTextColor(int color) { return put("navTextColor", color); }
        public Builder setNavText(String text) { return put("navText", text); }
        public Builder setNavTextSize(int size) { return put("navTextSize", size); }
        public Builder setNavReturnImgPath(String path) { return put("navReturnImgPath", path); }
        public Builder setNavReturnBtnWidth(int width) { return put("navReturnBtnWidth", width); }
        public Builder setNavReturnBtnHeight(int height) { return put("navReturnBtnHeight", height); }
        public Builder setNavReturnBtnOffsetX(int offsetX) { return put("navReturnBtnOffsetX", offsetX); }
        public Builder setNavReturnBtnOffsetY(int offsetY) { return put("navReturnBtnOffsetY", offsetY); }
        public Builder setLogoImgPath(String path) { return put("logoImgPath", path); }
        public Builder setLogoWidth(int width) { return put("logoWidth", width); }
        public Builder setLogoHeight(int height) { return put("logoHeight", height); }
        public Builder setLogoOffsetY(int offsetY) { return put("logoOffsetY", offsetY); }
        public Builder setNumberColor(int color) { return put("numberColor", color); }
        public Builder setNumberSize(int size) { return put("numberSize", size); }
        public Builder setNumFieldOffsetY(int offsetY) { return put("numFieldOffsetY", offsetY); }
        public Builder setSloganOffsetY(int offsetY) { return put("sloganOffsetY", offsetY); }
        public Builder setLogBtnText(String text) { return put("logBtnText", text); }
        public Builder setLogBtnTextColor(int color) { return put("logBtnTextColor", color); }
        public Builder setLogBtnOffsetY(int offsetY) { return put("logBtnOffsetY", offsetY); }
        public Builder setLogBtnWidth(int width) { return put("logBtnWidth", width); }
        public Builder setLogBtnHeight(int height) { return put("logBtnHeight", height); }
        public Builder setLogBtnTextSize(int size) { return put("logBtnTextSize", size); }
        public Builder setLogBtnImgPath(String path) { return put("logBtnImgPath", path); }
        public Builder setNeedStartAnim(boolean need) { return put("needStartAnim", need); }
        public Builder setNeedCloseAnim(boolean need) { return put("needCloseAnim", need); }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> privacyList) { return put("privacyNameAndUrlBeanList", privacyList); }
        public Builder enableHintToast(boolean enable, Toast toast) { return put("hintToast", enable ? toast : null); }
        /**
         * The animation argument is dropped, so only the view is kept.
         */
        public Builder setLoadingView(View view, Animation animation) { return put("loadingView", view); }
        public Builder setPrivacyTopOffsetY(int offsetY) { return put("privacyTopOffsetY", offsetY); }
        public Builder setPrivacyTextSize(int size) { return put("privacyTextSize", size); }
        public Builder setPrivacyCheckboxSize(int size) { return put("privacyCheckboxSize", size); }
        public Builder setPrivacyMarginL(int margin) { return put("privacyMarginL", margin); }
        public Builder setPrivacyMarginR(int margin) { return put("privacyMarginR", margin); }
        public Builder setCheckedImgPath(String path) { return put("checkedImgPath", path); }
        public Builder setUncheckedImgPath(String path) { return put("uncheckedImgPath", path); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("appPrivacyColor", new int[]{baseColor, linkColor}); }
        public Builder setPrivacyText(String before, String after) { return put("privacyText", new String[]{before, after}); }
        /**
         * The stub drops finishFlag and the click callback, so the callback is never called. Each
         * call also replaces the view stored under customView, so only the last custom view is
         * kept.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) { return put("customView", view); }

        public JVerifyUIConfig build() {
            // Copying the map keeps the built config from changing when the same builder is used
            // again.
            return new JVerifyUIConfig(new HashMap<>(values));
        }
    }
}
