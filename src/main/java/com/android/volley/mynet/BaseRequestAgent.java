/*
 * Sends the app's API calls and turns each reply into a BaseBean for a listener. JSON posts go
 * through a lazily built Volley queue whose network stack is the shared OkHttpClient. Multipart
 * uploads call that client directly through a body that counts the bytes it writes. Both paths end
 * in handle, which passes success to onSuccess, answers a token-invalid envelope by fetching a
 * token and sending the same request again at most once, and otherwise reports the envelope
 * through deliverError. Listener callbacks reach the main thread through the one shared
 * mainHandler.
 */
package com.android.volley.mynet;

import android.os.Handler;
import android.os.Looper;

import app.network.GsonHolder;
import app.network.HttpClientProvider;
import app.network.TokenManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.NoCache;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BaseApplication;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 网络请求代理：JSON POST 经 Volley 排队、经 HttpClientProvider 的 OkHttpClient 发出（签名与 User-Agent
 * 由它的拦截器加上），头部由 TokenManager 构建并带上当前 token。返回的信封解析为 listener 的 bean 类型，
 * 在主线程回调。token 失效（TOKEN_INVALID_CODE）时经 TokenManager.fetchToken 换新 token 后重发一次。
 */
public class BaseRequestAgent {

    /** 请求头中 token 的名字 */
    public static final String TOKEN_HEADER = "token";
    /** 服务端表示 token 失效的 code */
    public static final String TOKEN_INVALID_CODE = "sc401";
    /** 网络不通或返回无法解析时交给 onError 的 code */
    public static final String NETWORK_ERROR_CODE = "-1";

    /**
     * Created on first use by getRequestQueue and then shared by every JSON post.
     */
    private static RequestQueue requestQueue;
    /**
     * Used to hand error callbacks, upload results and progress to the main thread, because OkHttp
     * callbacks and body writing run on OkHttp's own threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResponseListener<T extends BaseBean> {
        void onSuccess(T response);

        /**
         * Receives either the server's failing envelope or the bean built by networkError, so a
         * code of NETWORK_ERROR_CODE tells a transport or parse failure apart from a server
         * refusal.
         */
        void onError(BaseBean error);
    }

    /** 在 onSuccess / onError 之前先回调 beforeSuccessAndError */
    public interface ExpandResponseListener<T extends BaseBean> extends ResponseListener<T> {
        void beforeSuccessAndError();
    }

    /** 上传文件，带进度 */
    public interface ResponseProgressListerer<T extends BaseBean> extends ResponseListener<T> {
        void onProgress(long total, long transferred, boolean done);
    }

    /**
     * Synchronized so two first calls from different threads cannot each build and start a queue;
     * NoCache keeps Volley from storing replies, and BasicNetwork hands each request to
     * OkHttpStack.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new OkHttpStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    /**
     * 以 params 的 JSON 为请求体 POST 到 url，返回按 beanType 解析后交给 listener（可为 null）。
     */
    public static <T extends BaseBean> void post(String url, Object params, Type beanType, ResponseListener<T> listener) {
        // Params are serialized once; the same JSON string is reused if the request is resent, and
        // mayResend true allows that single resend.
        sendJson(url, GsonHolder.getGson().toJson(params), beanType, listener, true);
    }

    private static <T extends BaseBean> void sendJson(final String url, final String json, final Type beanType,
                                                      final ResponseListener<T> listener, final boolean mayResend) {
        // Read again on each send, so a resend after a token refresh carries the fresh token
        // rather than the rejected one.
        final String token = TokenManager.getTokenOrEmpty();
        // A one-element array lets the response listener, which is created before the request
        // object exists, reach that request later to read the token it was sent with.
        final MyJsonRequest[] sent = new MyJsonRequest[1];
        sent[0] = new MyJsonRequest(url, json, token, beanType, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {
                // On the second attempt resend is null, so a second token-invalid reply goes to
                // onError instead of fetching a token again.
                handle(bean, TokenManager.extractToken(sent[0]), listener, !mayResend ? null : new Runnable() {
                    @Override
                    public void run() {
                        sendJson(url, json, beanType, listener, false);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, connection failures and the ParseError built by MyRequest all arrive
                // here and are reported as one network error bean.
                deliverError(listener, networkError(error));
            }
        });
        // These are put after the constructor set the token header, so a header of the same name
        // from buildHeaders replaces that earlier value.
        Headers headers = TokenManager.buildHeaders(null);
        for (String name : headers.names()) {
            sent[0].putHeader(name, headers.get(name));
        }
        getRequestQueue().add(sent[0]);
    }

    /**
     * 以 multipart/form-data 上传：每个文件一个名为 partName 的部分，fields 为其余表单字段；上传进度在主线程回调。
     */
    public static <T extends BaseBean> void upload(String url, String partName, List<String> filePaths, Map<String, String> fields,
                                                   Type beanType, ResponseProgressListerer<T> listener) {
        sendMultipart(url, partName, filePaths, fields, beanType, listener, true);
    }

    private static <T extends BaseBean> void sendMultipart(final String url, final String partName, final List<String> filePaths,
                                                           final Map<String, String> fields, final Type beanType,
                                                           final ResponseProgressListerer<T> listener, final boolean mayResend) {
        // Each file becomes its own part under the same partName; OkHttp refuses to build a
        // multipart body with no parts, so at least one file or field is needed.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : filePaths) {
            File file = new File(path);
            multipart.addFormDataPart(partName, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // A null field value is sent as an empty string.
            multipart.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        final String token = TokenManager.getTokenOrEmpty();
        // The explicit token header is set after buildHeaders, so it replaces any token header
        // that call produced; the body is wrapped in ProgressBody so written bytes are reported.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .headers(TokenManager.buildHeaders(null))
                .header(TOKEN_HEADER, token)
                .post(new ProgressBody(multipart.build(), listener))
                .build();
        // Runs asynchronously on OkHttp's threads, which is why every result is passed to
        // mainHandler before the listener sees it.
        HttpClientProvider.getClient(BaseApplication.getInstance()).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, networkError(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final BaseBean bean;
                try {
                    // Parsing runs on the OkHttp thread; JsonParseException is a RuntimeException,
                    // so an empty or unreadable reply is reported like a network failure.
                    bean = parse(response.body().string(), beanType);
                } catch (RuntimeException e) {
                    deliverError(listener, networkError(e));
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the JSON path, the token handed to the refresh is the one read
                        // before this upload was sent.
                        handle(bean, token, listener, !mayResend ? null : new Runnable() {
                            @Override
                            public void run() {
                                sendMultipart(url, partName, filePaths, fields, beanType, listener, false);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 成功交给 onSuccess；token 失效且还没重发过时换 token 后重发；其余交给 onError。
     */
    @SuppressWarnings("unchecked")
    private static <T extends BaseBean> void handle(final BaseBean bean, String sentToken, final ResponseListener<T> listener, final Runnable resend) {
        // Both callers reach here on the main thread (Volley delivers there, and the upload path
        // posts first), so onSuccess is called directly while errors still go through
        // deliverError's post.
        if (bean.isSuccess()) {
            if (listener != null) {
                if (listener instanceof ExpandResponseListener) {
                    ((ExpandResponseListener<T>) listener).beforeSuccessAndError();
                }
                // The unchecked cast relies on parse having built the bean from the same beanType
                // the listener was declared with.
                listener.onSuccess((T) bean);
            }
        } else if (TOKEN_INVALID_CODE.equals(bean.code) && resend != null) {
            // The token the request was sent with is handed to fetchToken; if fetching fails,
            // onError receives the original token-invalid envelope.
            TokenManager.fetchToken(new TokenManager.TokenCallback() {
                @Override
                public void afterRequest(boolean successful) {
                    if (successful) {
                        resend.run();
                    } else {
                        deliverError(listener, bean);
                    }
                }
            }, sentToken);
        } else {
            deliverError(listener, bean);
        }
    }

    /**
     * A null listener makes this a no-op; otherwise beforeSuccessAndError runs just before
     * onError, the same order as on the success path.
     */
    private static void deliverError(final ResponseListener<?> listener, final BaseBean error) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener instanceof ExpandResponseListener) {
                    ((ExpandResponseListener<?>) listener).beforeSuccessAndError();
                }
                listener.onError(error);
            }
        });
    }

    /**
     * Builds a failing bean with a fixed message for the user; originResultString holds the
     * exception's string form in place of a server reply.
     */
    private static BaseBean networkError(Exception e) {
        BaseBean error = new BaseBean();
        error.code = NETWORK_ERROR_CODE;
        error.result = "fail";
        error.message = "网络异常，请稍后重试";
        error.originResultString = String.valueOf(e);
        return error;
    }

    /**
     * 把返回文本解析为 beanType；失败的信封里 data 可能与类型不符，这时按普通 BaseBean 解析。
     * originResultString 总是原始文本。
     */
    static BaseBean parse(String text, Type beanType) {
        BaseBean bean;
        try {
            // Example: {"code":"sc401","data":""} against a type whose data is an object fails
            // here, then parses as a plain BaseBean with code sc401 and is returned as a failure.
            bean = GsonHolder.getGson().fromJson(text, beanType);
        } catch (JsonParseException e) {
            bean = GsonHolder.getGson().fromJson(text, BaseBean.class);
            // A success envelope whose data still does not fit is a real format error, so the
            // first exception is rethrown; an exception from this second parse also propagates.
            if (bean == null || bean.isSuccess()) {
                throw e;
            }
        }
        // Gson returns null for empty text, so an empty body becomes an exception here rather than
        // a null bean.
        if (bean == null) {
            throw new JsonParseException("empty response");
        }
        bean.originResultString = text;
        return bean;
    }

    /** Volley 的网络栈：经 HttpClientProvider 的 OkHttpClient 发送 */
    private static class OkHttpStack extends BaseHttpStack {

        /**
         * Every request is sent as a POST with the request's body and content type; request
         * headers are set first and additionalHeaders after, and header() replaces, so on a clash
         * the additional value is sent.
         */
        @Override
        public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), request.getBody()));
            // execute() blocks on Volley's network thread, and the whole body is read into memory
            // before the response is returned.
            okhttp3.Response response = HttpClientProvider.getClient(BaseApplication.getInstance()).newCall(builder.build()).execute();
            List<Header> headers = new ArrayList<>();
            for (String name : response.headers().names()) {
                headers.add(new Header(name, response.header(name)));
            }
            byte[] body = response.body().bytes();
            return new HttpResponse(response.code(), headers, body);
        }
    }

    /** 统计已写出的字节数，在主线程回调上传进度 */
    private static class ProgressBody extends RequestBody {

        private final RequestBody delegate;
        private final ResponseProgressListerer<?> listener;

        ProgressBody(RequestBody delegate, ResponseProgressListerer<?> listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once per writeTo so every progress callback compares against the same total; if
            // the length is unknown (-1), done never becomes true.
            final long total = contentLength();
            // Okio.buffer collects bytes before passing them down, so progress advances per chunk
            // handed to the counting sink, not per write of the delegate.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long transferred;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    transferred += byteCount;
                    // Copied into a final local because the posted Runnable runs later, after more
                    // bytes may have been counted.
                    final long done = transferred;
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(total, done, done == total);
                            }
                        });
                    }
                }
            });
            // The flush pushes the bytes still held in the buffer through the counting sink;
            // without it they would never reach the request.
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
