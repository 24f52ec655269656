/*
 * Builds a JSON POST for MyRequest: the JSON text is sent as UTF-8 bytes with a JSON content type,
 * and the token passed in is both kept in qkCurrentToken and put in the token header, so the two
 * hold the same value.
 */
package com.android.volley.mynet;

import com.android.volley.Response;
import com.elnetro.app.data.BaseBean;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * JSON 请求：请求体为参数的 JSON 文本，并带上发送时的 token（过期时用它去换新 token）。
 */
public class MyJsonRequest extends MyRequest {

    private final String qkCurrentToken;

    public MyJsonRequest(String url, String json, String token, Type beanType,
                         Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        super(url, json.getBytes(Charset.forName("UTF-8")), "application/json; charset=utf-8", beanType, listener, errorListener);
        this.qkCurrentToken = token;
        putHeader(BaseRequestAgent.TOKEN_HEADER, token);
    }

    /** 发送这个请求时所用的 token */
    public String getQkCurrentToken() {
        return qkCurrentToken;
    }
}
