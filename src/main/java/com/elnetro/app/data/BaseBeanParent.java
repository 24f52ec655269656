package com.elnetro.app.data;

import java.io.Serializable;

/**
 * 接口返回的公共头：code 为 "sc0" 表示成功，result 为 "success" / "fail"，message 为提示文字。
 */
public class BaseBeanParent implements Serializable {

    public static final String SUCCESS_CODE = "sc0";

    public String code;
    public String message;
    public String result;

    /**
     * 成功码为 "sc0"（大小写不限）或 "0"，与 TokenManager 的判断一致。
     */
    public boolean isSuccess() {
        return SUCCESS_CODE.equalsIgnoreCase(code) || "0".equals(code);
    }
}
