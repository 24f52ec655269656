/*
 * Builds one shared OkHttpClient the first time getClient is called and returns that instance
 * afterwards. Each request goes through an interceptor that signs the body with the current
 * RequestSigner and adds the results as headers. The interceptor also replaces User-Agent with the
 * WebView default agent for the stored context. When ServerConfig.sslEnabled is set, the client
 * uses a TLS socket factory backed by the platform's default X509 trust manager.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import config.ServerConfig;


import com.elnetro.app.architecture.RequestSignerProvider;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HttpClientProvider {

    private static OkHttpClient client;
    /**
     * Overwritten on every getClient call; the interceptor reads it on each request to get the
     * default user agent.
     */
    private static Context appContext;

    private static OkHttpClient createClient() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();

                // 请求签名
                RequestSigner signer = RequestSignerProvider.getSigner();
                if (signer != null) {
                    RequestBody body = request.body();
                    if (body != null) {
                        Buffer buffer = new Buffer();
                        body.writeTo(buffer);
                        // The whole body is copied into an in-memory buffer and decoded as UTF-8
                        // text for signing. The original body object is still attached to the
                        // rebuilt request below.
                        String gson = buffer.readString(Charset.forName("UTF-8"));
                        HashMap<String, String> signParams = signer.sign(gson);
                        if (signParams != null && signParams.size() > 0) {
                            for (String key : signParams.keySet()) {
                                // Entries with an empty key or value are skipped, and header()
                                // replaces any existing header of the same name.
                                if (TextUtils.isEmpty(key))
                                    continue;
                                String value = signParams.get(key);
                                if (TextUtils.isEmpty(value))
                                    continue;
                                builder.header(key, value);
                            }
                        }
                    }
                }

                // Any User-Agent set earlier is removed first, so exactly one value is sent, taken
                // from the WebView default for appContext.
                builder.removeHeader("User-Agent").addHeader("User-Agent", WebSettings.getDefaultUserAgent(appContext));
                Request finalRequest = builder.method(request.method(), request.body()).build();

                return chain.proceed(finalRequest);
            }
        };

        SignerHolder.init(appContext);
        //初始化OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(interceptor);

        if (ServerConfig.sslEnabled) {
            X509TrustManager trustManager = defaultTrustManager();
            SSLSocketFactory sslSocketFactory = createSslSocketFactory();
            // If either the trust manager or the socket factory cannot be created, OkHttp's own
            // SSL defaults stay in place.
            if (trustManager != null && sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }
        }

        return builder.build();
    }

    /**
     * 创建自定义的SSLSocketFactory，创建失败时返回 null
     */
    private static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory returnSSLSocketFactory = null;
        // Any exception leaves the result null, which createClient treats as "keep the defaults".
        try {
            X509TrustManager trustManager = defaultTrustManager();
            if (trustManager != null) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // A null key manager array means no client certificate is presented.
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                returnSSLSocketFactory = sslContext.getSocketFactory();
            }
        } catch (Exception e) {
        }

        return returnSSLSocketFactory;
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509 manager found is returned; an exception, or no X509 manager at all,
            // yields null.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static final OkHttpClient getClient(Context context) {
        // The context is stored before the null check, so a later call still changes which context
        // the interceptor uses.
        appContext = context;

        if (null == client) {
            synchronized (HttpClientProvider.class) {
                // The second check inside the class lock stops a thread that waited on the lock
                // from building another client.
                if (null == client) {
                    client = createClient();
                }
            }
        }

        return client;
    }
}
