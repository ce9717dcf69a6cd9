/*
 * Request builder behind Api. Each task method fills a GET, form, JSON-string or PUT builder and
 * passes it to request, which sets the final URL and the common headers, then builds the call and
 * executes it with the callback. A null host means BASE_API_URL, which is URL followed by Srv/.
 * AppInfo.language is read on every call, so later requests pick up a changed value.
 */
package cn.ss.dswp.lcyh.api;

import cn.ss.dswp.lcyh.api.OkHttpUtils.OkHttpUtils;
import cn.ss.dswp.lcyh.api.OkHttpUtils.builder.GetBuilder;
import cn.ss.dswp.lcyh.api.OkHttpUtils.builder.OkHttpRequestBuilder;
import cn.ss.dswp.lcyh.api.OkHttpUtils.builder.PostFormBuilder;
import cn.ss.dswp.lcyh.api.OkHttpUtils.builder.PostStringBuilder;
import cn.ss.dswp.lcyh.api.OkHttpUtils.callback.Callback;
import cn.ss.dswp.lcyh.data.AppInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpApiBase {
    public static final String URL = "http://update.vendor.example/";
    public static final String BASE_API_URL = String.format("%sSrv/", URL);
    private static final String TICKET = "ticket";
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final String FORM_TYPE = "multipart/form-data";

    /**
     * These overloads differ only in whether json or map is supplied; the four-argument version
     * builds the body.
     */
    static void doJsonTask(String subUrl, String json, Callback callback) {
        doJsonTask(subUrl, json, null, callback);
    }

    static void doJsonTask(String subUrl, Map<String, String> map, Callback callback) {
        doJsonTask(subUrl, null, map, callback);
    }

    static void doGetTask(String subUrl, Map<String, String> map, Callback callback) {
        doGetTask(null, subUrl, map, callback);
    }

    static void doFormTask(String subUrl, Map<String, String> map, Callback callback) {
        PostFormBuilder builder = OkHttpUtils.post();
        // A null map sends an empty form, and each entry becomes one form field.
        if (map != null) for (Map.Entry<String, String> entry : map.entrySet()) builder.addParams(entry.getKey(), entry.getValue());
        request(subUrl, builder, callback);
    }

    static void doGetTask(String host, String subUrl, Map<String, String> map, Callback callback) {
        // request later sets the URL again to the same value, so request's host rule decides the
        // final address.
        GetBuilder builder = OkHttpUtils.get().url(String.format("%s%s", host == null ? HttpApiBase.BASE_API_URL : host, subUrl));
        if (map == null) map = new HashMap<>();
        if (!map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.addParams(entry.getKey(), entry.getValue());
            }
        }
        request(host, subUrl, builder, callback);
    }

    static void doJsonTask(String subUrl, String json, Map<String, String> map, Callback callback) {
        // A non-null json string is sent as it is and the map is ignored. Only when json is null
        // is the map turned into a JSON object, and an entry that fails to insert is printed and
        // skipped.
        if (json == null) {
            JSONObject jsonObject = new JSONObject();
            if (map == null) {
                map = new HashMap<>();
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            json = String.valueOf(jsonObject);
        }
        request(subUrl, OkHttpUtils.postString().content(json).mediaType(MediaType.parse(JSON_TYPE)), callback);
    }

    static void doPostStringTask(String subUrl, String content, Callback callback) {
        doPostStringTask(null, subUrl, content, callback);
    }

    static void doPostStringTask(String host, String subUrl, String content, Callback callback) {
        PostStringBuilder builder = OkHttpUtils.postString();
        // request replaces this URL with host or BASE_API_URL plus subUrl, so exchangeCard posts
        // to BASE_API_URL followed by app/device/exchange.
        builder.url(subUrl).content(content).mediaType(MediaType.parse(JSON_TYPE));
        request(host, subUrl, builder, callback);
    }

    static void doPutTask(String subUrl, Map<String, String> map, Callback callback) {
        // Builds the PUT body the same way doJsonTask builds one from a map: always as a JSON
        // object, never from a raw string.
        JSONObject jsonObject = new JSONObject();
        if (map == null) {
            map = new HashMap<>();
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String json = String.valueOf(jsonObject);

        request(subUrl, OkHttpUtils.put().requestBody(RequestBody.create(MediaType.parse(JSON_TYPE), json)), callback);
    }

    private static void request(String subUrl, OkHttpRequestBuilder builder, Callback callback) {
        request(null, subUrl, builder, callback);
    }

    private static void request(String host, String subUrl, OkHttpRequestBuilder builder, Callback callback) {
        // With a null host and the subUrl Push/GetPushLog, the result is BASE_API_URL followed by
        // Push/GetPushLog.
        builder.url(String.format("%s%s", host == null ? HttpApiBase.BASE_API_URL : host, subUrl));
        // Every request sent through this method carries these two headers; calls made directly on
        // OkHttpUtils, such as Api.uploadFile, do not.
        builder.addHeader("X-Device-Type", "type");
        builder.addHeader("Accept-Language", AppInfo.language)
                .build()
                .execute(callback);
    }
}
