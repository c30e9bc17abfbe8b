/*
 * Builds OkHttp request bodies for service calls: plain JSON, JSON labelled as form data, JSON
 * stamped with appKey, timestamp and a SignTools signature, and a multipart upload carrying the
 * same signed fields. It also exposes two shared KernerlService proxies, one from each factory.
 */
package com.vallavel.jinhuismart.http;

import com.alibaba.fastjson.JSONObject;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.impl.KernerlService;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpUtils {
    /**
     * Both proxies are created during class initialization, so the first use of HttpUtils, even a
     * call to a body builder alone, triggers both factory calls.
     */
    public final static KernerlService mService = KernerlFactory.getKernerlApi();
    public final static KernerlService mServiceMD = KernerlFactoryMD.getKernerlApiMD();

    public static RequestBody getRequestBody(JSONObject params) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        return requestBody;
    }

    public static RequestBody getRequestBodyMD(JSONObject params) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), params.toString());
        return requestBody;
    }
    /**
     * Changes the caller's params by adding appKey and timestamp before signing, so the object
     * given to getSign already holds them; the copy then gets sign appended, and params itself is
     * left without it.
     */
    public static RequestBody getSignRequestBody(JSONObject params) {
        params.put("appKey", Config.getApp_key());
        String timeStamp = SignTools.getTimeStamp();
        params.put("timestamp", timeStamp);
        String sign = SignTools.getSign(params, Config.getApp_secret());
        JSONObject reqObject = new JSONObject();
        Set<String> keys = params.keySet();
        Iterator<String> iter = keys.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            Object o = params.get(key);
            reqObject.put(key, o);
        }
        reqObject.put("sign", sign);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqObject.toString());
        return requestBody;
    }

    /**
     * 文件
     */
    public static List<MultipartBody.Part> getFileRequestBody(File file) {
        // Signs only appKey and a fresh timestamp, then sends those three values as separate form
        // fields ahead of the file part, which is named after the file on disk; OkHttp reads the
        // file bytes when it writes the body, not here.
        JSONObject params = new JSONObject();
        String timeStamp = SignTools.getTimeStamp();
        params.put("appKey", Config.getApp_key());
        params.put("timestamp", timeStamp);
        String sign = SignTools.getSign(params, Config.getApp_secret());
        JSONObject reqObject = new JSONObject();
        Set<String> keys = params.keySet();
        Iterator<String> iter = keys.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            Object o = params.get(key);
            reqObject.put(key, o);
        }
        reqObject.put("sign", sign);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("appKey", Config.getApp_key());
        builder.addFormDataPart("timestamp", timeStamp);
        builder.addFormDataPart("sign", sign);
        builder.addFormDataPart("file", file.getName(), requestBody);
        MultipartBody multipartBody = builder.build();
        return multipartBody.parts();
    }
}
