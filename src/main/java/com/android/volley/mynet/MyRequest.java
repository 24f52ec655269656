/*
 * A Volley POST whose body, content type and headers are set by the caller and read back by Volley
 * through the overridden getters. The reply is parsed on Volley's network thread with
 * BaseRequestAgent.parse and handed to the listener; a parse failure becomes a ParseError for the
 * error listener.
 */
package com.android.volley.mynet;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.elnetro.app.data.BaseBean;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用自己的 POST 请求：请求体与头由调用方给出，返回的信封在网络线程里按 beanType 解析成 BaseBean，
 * 再由 Volley 在主线程交给 listener。
 */
public class MyRequest extends Request<BaseBean> {

    private final byte[] body;
    private final String contentType;
    /**
     * Returned as is by getHeaders, so the values put before the request is sent are the ones
     * Volley uses.
     */
    private final Map<String, String> headers = new HashMap<>();
    private final Type beanType;
    private final Response.Listener<BaseBean> listener;

    public MyRequest(String url, byte[] body, String contentType, Type beanType,
                     Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.body = body;
        this.contentType = contentType;
        this.beanType = beanType;
        this.listener = listener;
        // 下单、支付等请求不能因超时被重发
        setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1f));
        setShouldCache(false);
    }

    public void putHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return body;
    }

    @Override
    protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
        try {
            // Always decoded as UTF-8, whatever charset the response headers name.
            String text = new String(response.data, Charset.forName("UTF-8"));
            return Response.success(BaseRequestAgent.parse(text, beanType), HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            // Any RuntimeException from parse, including JsonParseException, becomes a ParseError,
            // so the error listener runs instead of the exception escaping the network thread.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(BaseBean response) {
        // Called by Volley on the main thread with the bean built in parseNetworkResponse.
        listener.onResponse(response);
    }
}
