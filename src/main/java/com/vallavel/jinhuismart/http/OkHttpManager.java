/*
 * Lazily builds one shared OkHttpClient whose first interceptor attaches the stored bearer token,
 * refreshes it shortly before it expires, and logs the requests it forwards. Token state lives in
 * SharedPreferencesUtils under accessToken, expiration, refreshToken and refreshExpiration: the
 * interceptor reads these keys, a successful refresh rewrites all four, and getResponse reads
 * accessToken again for each request. When both tokens are near expiry or a refresh is rejected,
 * getLogoutResponse answers with a locally built JSON response instead of a network call. Static
 * helpers also produce an SSL socket factory and hostname verifier backed by the platform
 * defaults.
 */
package com.vallavel.jinhuismart.http;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.IOUtils;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.impl.KernerlService;
import com.vallavel.jinhuismart.tools.LogUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OkHttpManager {
    /**
     * Created on first use by getInstance and shared by every caller, including KernerlClient.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * Double-checked locking: the outer null test skips the lock once the client exists, and the
     * inner test stops two threads that both saw null from building two clients.
     */
    public static OkHttpClient getInstance() {
        if (mOkHttpClient == null) {
            synchronized (OkHttpManager.class) {
                if (mOkHttpClient == null) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    // The token interceptor runs first and adds the bearer header before this
                    // logging interceptor sees the request, so masking the header here keeps the
                    // token out of its output.
                    logging.redactHeader("Authorization");
                    mOkHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(new HttpCacheInterceptor())
                            .addInterceptor(logging)
                            .readTimeout(15, TimeUnit.SECONDS)//设置读取超时时间
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return mOkHttpClient;
    }

    /**
     * 添加拦截器
     */
    static class HttpCacheInterceptor implements Interceptor {
        /**
         * Decides each request from the stored expiry times. A stored expiration of -1 sends the
         * request straight through. An access token within 10 seconds of expiry, or already past
         * it, triggers a refresh, unless the refresh token is also within that margin; in that
         * case a synthetic logout response is returned and the server is not contacted. Both times
         * are compared with System.currentTimeMillis, so they are read as epoch milliseconds.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            long now = System.currentTimeMillis();
            long expiration = SharedPreferencesUtils.getInstance().getLongParam("expiration");
            String refreshToken = SharedPreferencesUtils.getInstance().getStringParam("refreshToken");
            long refreshExpiration = SharedPreferencesUtils.getInstance().getLongParam("refreshExpiration");
            if (-1 == expiration) {
                return getResponse(chain);
            } else {
                // Example: with expiration 1,000,000 and now 995,000 the difference is -5,000,
                // which is above -10,000, so a refresh runs; at now 985,000 the difference is
                // -15,000, so the request goes out with the current token.
                if (now - expiration > -10000) {
                    if (now - refreshExpiration > -10000) {
                        return getLogoutResponse(chain);
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("refreshToken", refreshToken);
                        jsonObject.put("grantType", "refresh_token");
                        // A Retrofit built with no client gets its own default OkHttpClient, so
                        // the refresh call does not pass through this interceptor, carries no
                        // bearer header and cannot re-enter this method.
                        Retrofit retrofitL = new Retrofit
                                .Builder()
                                .addConverterFactory(GsonConverterFactory.create())
                                .baseUrl(Config.getIOTUrl())
                                .build();
                        KernerlService kernerlService = retrofitL.create(KernerlService.class);
                        // The refresh payload goes through getSignRequestBody, which adds appKey,
                        // timestamp and sign to it; execute() blocks this interceptor's thread
                        // until the refresh returns.
                        Call<ResponseBody> call = kernerlService.refreshToken(HttpUtils.getSignRequestBody(jsonObject));
                        try {
                            ResponseBody body = call.execute().body();
                            // A missing body, or text that parses to null JSON, is treated as an
                            // expired session, as is any nonzero code below.
                            if (null == body) {
                                return getLogoutResponse(chain);
                            }
                            String result = body.string();
                            JSONObject jsonObject1 = JSONObject.parseObject(result);
                            if (null == jsonObject1) {
                                return getLogoutResponse(chain);
                            }
                            int code = jsonObject1.getInteger("code");
                            JSONObject jsonData = JSONObject.parseObject(jsonObject1.getString("data"));
                            if (code == 0) {
                                String accessToken = jsonData.getString("accessToken");
                                long expiration_new = jsonData.getLongValue("expiration");
                                String refreshToken_new = jsonData.getString("refreshToken");
                                long refreshExpiration_new = jsonData.getLongValue("refreshExpiration");
                                // All four values must be stored before getResponse runs, because
                                // getResponse reads accessToken from preferences rather than
                                // taking it as an argument; the next request then compares the
                                // clock against the new expiration.
                                SharedPreferencesUtils.getInstance().putStringParam("accessToken", accessToken);
                                SharedPreferencesUtils.getInstance().putLongParam("expiration", expiration_new);
                                SharedPreferencesUtils.getInstance().putStringParam("refreshToken", refreshToken_new);
                                SharedPreferencesUtils.getInstance().putLongParam("refreshExpiration", refreshExpiration_new);
                                return getResponse(chain);
                            } else {
                                return getLogoutResponse(chain);
                            }
                        } catch (IOException e) {
                            // Network or read failures during refresh reach the caller as the
                            // IOException; OkHttpManagerMD instead turns them into a logout
                            // response.
                            e.printStackTrace();
                            throw e;
                        }
                    }
                } else {
                    return getResponse(chain);
                }
            }
        }
    }

    private void ignoreSSLCheck() {
        //获得SSLContext对象
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, getTrustManager(), new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //验证主机名是否匹配 获得默认HostnamoVerifier对象
        HostnameVerifier hostnameVerifier = getHostnameVerifier();

        //以下代码进行反射 将OKhttp里面的sslSocketFactory和hostnameVerifier替换掉
        try {
            Class<?> okHttpClientClass = Class.forName("okhttp3.OkHttpClient");
            Field hostnameVerifierField = okHttpClientClass.getDeclaredField("hostnameVerifier");
            hostnameVerifierField.setAccessible(true);
            hostnameVerifierField.set(mOkHttpClient, hostnameVerifier);

            Field sslSocketFactoryField = okHttpClientClass.getDeclaredField("sslSocketFactory");
            sslSocketFactoryField.setAccessible(true);
            sslSocketFactoryField.set(mOkHttpClient, sslContext.getSocketFactory());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取信征
     *
     * @return
     */
    private static TrustManager[] getTrustManager() throws GeneralSecurityException {
        // Initializing with a null KeyStore makes the factory use the platform's default trust
        // store, so the returned managers accept the certificates the system accepts.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        return trustManagers;
    }

    /**
     * 获取SSLSocketFactory
     *
     * @return
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        // Any failure in getting or initializing the context is wrapped in a RuntimeException, so
        // this method either throws or returns a factory, never null.
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, getTrustManager(), new SecureRandom());

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return sslContext.getSocketFactory();

    }

    /**
     * Returns the platform default verifier from HttpsURLConnection, not a custom one.
     */
    public static HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        return hostnameVerifier;
    }

    private static String getOriginalSign(Request request) {
        String tamp = String.valueOf(request.url());
        String sign = "";
        if ("POST".equals(request.method())) {
            sign = bodyToString(request);
        } else {
            String[] sourceStrArray = tamp.split("\\?");
            if (sourceStrArray.length > 1) {
                sign = sourceStrArray[1];
            }
        }
        return sign;
    }

    private static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Rebuilds the request with JSON content headers and a bearer token read from preferences at
     * call time, forwards it down the chain, then logs the request body, URL, headers without
     * Authorization, method, elapsed milliseconds and response body. addHeader appends, so any
     * header of the same name already on the request stays alongside these.
     */
    public static Response getResponse(Interceptor.Chain chain) throws IOException {
        String accessToken = SharedPreferencesUtils.getInstance().getStringParam("accessToken");
        Request request = chain.request().newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", "Bearer " + accessToken)
                .build();
        // The elapsed time covers only chain.proceed, which includes the later logging interceptor
        // and the network round trip.
        long t1 = System.nanoTime();
        Response response = null;
        RequestBody requestBody = request.body();

        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            throw e;
        }
        long t2 = System.nanoTime();

        //时间按纳秒计算，这里转换成毫秒。
        long time = TimeUnit.NANOSECONDS.toMillis(t2 - t1);

        //打印返回的json数据
        ResponseBody responseBody = response.body();
        // Requesting Long.MAX_VALUE loads the whole body into the source's buffer without
        // consuming it, and the log reads from a clone, so the caller can still read the body
        // afterwards; the full body is held in memory while this happens.
        BufferedSource source = responseBody.source();
        // Buffer the entire body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        Log.d("RetrofitLog:", "headers==================================================");
        Log.d("RetrofitLog:", response.headers().toString());

        // GET requests carry no body
        if (requestBody != null) {
            // The request body is written into a separate buffer for logging; its charset comes
            // from the body's content type and falls back to UTF-8 when no type or charset is set.
            Buffer buff = new Buffer();
            requestBody.writeTo(buff);
            final MediaType finalMediaType = requestBody.contentType();

            LogUtils.d("params:" + buff.readString(finalMediaType == null ? IOUtils.UTF8 : finalMediaType.charset(IOUtils.UTF8)));
        }
        LogUtils.d("url:" + request.url());
        LogUtils.d("headers:" + request.headers().newBuilder().removeAll("Authorization").build().toString());
        LogUtils.d("method:" + request.method());
        LogUtils.d("耗时:" + time + "ms");
        LogUtils.d("response:" + buffer.clone().readString(Charset.forName("UTF-8")));

        LogUtils.d("endding==================================================");

        return response;
    }

    /**
     * Builds a response locally without calling chain.proceed: HTTP 200 with a JSON body carrying
     * code -200 and a fixed re-login message, so callers must check the body code, not the HTTP
     * status, to notice the expired session. Response.Builder requires a request, protocol and
     * message, hence the fixed HTTP_2 protocol and the copy of the body as the message.
     */
    public static Response getLogoutResponse(Interceptor.Chain chain) {
        Response resposne = new Response.Builder()
                .code(200)
                .addHeader("Content-Type", "application/json")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\": -200, \"message\": \"登录失效，请重新登录！\"}"))
                .message("{\"code\": -200, \"message\": \"登录失效，请重新登录！\"}")
                .request(chain.request())
                .protocol(Protocol.HTTP_2)
                .build();
        return resposne;
    }
}
