/*
 * Builds the app's server requests. Each static method assembles the parameters for one endpoint
 * and passes them to HttpApiBase, which prefixes the base URL, adds common headers and runs the
 * call with the caller's Callback. downloadFile and uploadFile drive OkHttpUtils directly instead,
 * so they skip those headers.
 */
package cn.ss.dswp.lcyh.api;

import cn.ss.dswp.lcyh.api.OkHttpUtils.OkHttpUtils;
import cn.ss.dswp.lcyh.api.OkHttpUtils.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Api {
    /**
     * Endpoint paths are relative; HttpApiBase appends them to BASE_API_URL.
     */
    private static final String GET_LATEST_VERSION = "Base.svc/CheckUpdate";
    private static final String GET_WEATHER = "Base.svc/WeatherBySanHeng";
    private static final String GET_PUSH_LOG = "Push/GetPushLog";
    private static final String CHANGE_READ = "Push/ChangeRead";
    private static final String EXCHANGE_CARD = "app/device/exchange";
    private static final String FILE_UPLOAD = "upload/authApi/uploadImageUser";


    public static void getLatestVersion(String version, Callback<?> callback) {
        Map<String, String> map = new HashMap<>();
        // AppCode and Code carry the same fixed app code, and Ver holds the caller's version
        // string.
        map.put("AppCode", "dswplcyh");
        map.put("Code", "dswplcyh");
        map.put("Ver", version);
        HttpApiBase.doGetTask(GET_LATEST_VERSION, map, callback);
    }

    public static void exchangeCard(String cardPassword, Callback<?> callback) {
        // JSONObject.quote wraps the password in double quotes and escapes characters such as
        // quotes and backslashes, so the body stays valid JSON for any input.
        HttpApiBase.doPostStringTask(EXCHANGE_CARD, String.format("{\"cardPassword\":%s}", JSONObject.quote(cardPassword)), callback);
    }

    public static void getWeather(String appCode, String cityCode, Callback<?> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("AppCode", appCode);
        map.put("citycode", cityCode);
        HttpApiBase.doGetTask(GET_WEATHER, map, callback);
    }

    public static void downloadFile(String fileUrl, Callback<?> callback) {
        // Uses fileUrl as a complete address rather than as a path under the base URL.
        OkHttpUtils.get().url(fileUrl).build().execute(callback);
    }

    public static void getPushLog(int page, Callback<?> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        HttpApiBase.doGetTask(GET_PUSH_LOG, map, callback);
    }

    public static void changeRead(String pushId, Callback<?> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("Id", pushId);
        // The Id goes out as a form field through doFormTask, while the other calls here send
        // their maps through doGetTask.
        HttpApiBase.doFormTask(CHANGE_READ, map, callback);
    }

    public static void uploadFile(String filePath, Callback<?> callback) {
        // Posts the file as the multipart field file, named by its full path, with 30-second
        // connect, read and write timeouts.
        OkHttpUtils.post()
                .url(String.format("%s%s", HttpApiBase.BASE_API_URL, FILE_UPLOAD))
                .addFile("file", filePath, new File(filePath))
                .build()
                .connTimeOut(30000L)
                .readTimeOut(30000L)
                .writeTimeOut(30000L)
                .execute(callback);
    }
}
