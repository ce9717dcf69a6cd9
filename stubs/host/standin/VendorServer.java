/*
 * Stand-in for the vendor's update and API server (http://update.vendor.example/), used by runs and
 * tests; not part of the app. The app reaches it through the JVM proxy settings
 * (http.proxyHost=127.0.0.1, http.proxyPort=its port), so requests arrive with absolute URIs and the
 * app's URLs stay as written. It answers from its own state in the {"d": ...} envelope and records
 * every request.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VendorServer {
    /** The host name the app's URLs use; requests for any other host get 404. */
    public static String HOST = "update.vendor.example";
    public static final int PAGE_SIZE = 10;

    /** One request as it arrived: params hold the query, form and multipart text fields. */
    public static class Req {
        public final String method, path, body;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Req(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final List<Req> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Object> weather = new LinkedHashMap<>();
    private Date weatherTime = new Date();
    private volatile int versionCode;
    private volatile byte[] apk;
    private final List<Map<String, Object>> pushes = new ArrayList<>();
    /** card password -> days it is worth; removed once exchanged */
    private final Map<String, Integer> cards = new LinkedHashMap<>();
    /** stored name ("n_filename") -> bytes of each uploaded file */
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** path -> a body answered as it is, in place of the API's own answer */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    public VendorServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        weather.put("Temperature", "26");
        weather.put("Humidity", "60");
        weather.put("Info", "多云");
        weather.put("Wid", "01");
        weather.put("Direct", "东南风");
        weather.put("Power", "3级");
        weather.put("Aqi", "45");
        weather.put("PM25", 35);
        weather.put("Yundong", index("适宜", "天气较好，适宜户外运动"));
        weather.put("Ziwaixian", index("弱", "紫外线强度较弱"));
        weather.put("Chuanyi", index("舒适", "建议穿薄外套"));
        weather.put("Ganmao", index("少发", "感冒机率较低"));
    }

    private static Map<String, String> index(String v, String des) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("V", v);
        m.put("Des", des);
        return m;
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<Req> requests() {
        return requests;
    }

    /** Sets one weather field (e.g. "Wid", "Temperature", "PM25") and stamps the publish time. */
    public synchronized void setWeather(String field, Object value) {
        weather.put(field, value);
        weatherTime = new Date();
    }

    /** The latest version: its code and the APK served for it (null = none, download gets 404). */
    public void setVersion(int code, byte[] apkBytes) {
        versionCode = code;
        apk = apkBytes;
    }

    /** Answers the path with this body from now on (null: the API's own answer again). */
    public void serve(String path, String body) {
        if (body == null) bodies.remove(path);
        else bodies.put(path, body);
    }

    public synchronized String addPush(String title, String content) {
        Map<String, Object> push = new LinkedHashMap<>();
        String id = String.valueOf(pushes.size() + 1);
        push.put("Id", id);
        push.put("Title", title);
        push.put("Content", content);
        push.put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        push.put("IsRead", false);
        pushes.add(push);
        return id;
    }

    public synchronized boolean isRead(String pushId) {
        for (Map<String, Object> p : pushes) if (p.get("Id").equals(pushId)) return (Boolean) p.get("IsRead");
        return false;
    }

    public synchronized void addCard(String password, int days) {
        cards.put(password, days);
    }

    public synchronized Map<String, byte[]> uploads() {
        return new LinkedHashMap<>(uploads);
    }

    private String apkPath() {
        return "apk/dswplcyh_" + versionCode + ".apk";
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), new String(raw, StandardCharsets.UTF_8));
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k, v.get(0)));
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(req.body, req.params);
        Map<String, byte[]> files = type.startsWith("multipart/form-data") ? parseMultipart(raw, type, req.params) : new LinkedHashMap<>();
        requests.add(req);

        String host = String.valueOf(req.headers.get("Host")).replaceFirst(":\\d+$", "");
        String body = bodies.get(req.path);
        if (body != null) {
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
            return;
        }
        Object d = null;
        byte[] file = null;
        int code = 404;
        try {
            d = answer(host, req, files);
            if (d == null && host.equals(HOST) && req.method.equals("GET") && req.path.equals("/" + apkPath())) file = apk;
            if (d != null || file != null) code = 200;
        } catch (RuntimeException e) {
            code = 400; // a parameter missing or malformed
        }
        byte[] out = file != null ? file : d != null ? gson.toJson(Map.of("d", d)).getBytes(StandardCharsets.UTF_8) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", file != null ? "application/vnd.android.package-archive" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The d of the answer, or null when the request is not one of the API's. */
    private synchronized Object answer(String host, Req req, Map<String, byte[]> files) {
        if (!host.equals(HOST)) return null;
        switch (req.method + " " + req.path) {
            case "GET /Srv/Base.svc/WeatherBySanHeng":
                Map<String, Object> w = new LinkedHashMap<>(weather);
                w.put("Date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(weatherTime));
                return w;
            case "GET /Srv/Base.svc/CheckUpdate":
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("IsLast", versionCode <= Integer.parseInt(req.params.get("Ver")));
                v.put("FileOSS", "");
                v.put("Url", apkPath());
                return bean(1, "", v);
            case "GET /Srv/Push/GetPushLog":
                int page = Integer.parseInt(req.params.get("page"));
                int from = Math.min(pushes.size(), Math.max(0, (page - 1) * PAGE_SIZE));
                return bean(1, "", new ArrayList<>(pushes.subList(from, Math.min(pushes.size(), from + PAGE_SIZE))));
            case "POST /Srv/Push/ChangeRead":
                for (Map<String, Object> p : pushes)
                    if (p.get("Id").equals(req.params.get("Id"))) {
                        p.put("IsRead", true);
                        return bean(1, "", null);
                    }
                return bean(0, "消息不存在", null);
            case "POST /Srv/app/device/exchange":
                String password = gson.fromJson(req.body, JsonObject.class).get("cardPassword").getAsString();
                Integer days = cards.remove(password);
                return days == null ? bean(0, "卡密无效", null) : bean(1, "兑换成功", days);
            case "POST /Srv/upload/authApi/uploadImageUser":
                if (files.isEmpty()) return bean(0, "没有文件", null);
                Map.Entry<String, byte[]> f = files.entrySet().iterator().next();
                String name = uploads.size() + 1 + "_" + Paths.get(f.getKey()).getFileName();
                uploads.put(name, f.getValue());
                return bean(1, "", "http://" + HOST + "/upload/" + name);
            default:
                return null;
        }
    }

    private static Map<String, Object> bean(int status, String msg, Object data) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("Status", status);
        b.put("Msg", msg);
        b.put("Data", data);
        return b;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params; file parts are answered as file name -> bytes. */
    private static Map<String, byte[]> parseMultipart(byte[] raw, String type, Map<String, String> params) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                String filename = new String(head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1")
                        .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                files.put(filename, content);
                params.put(name, filename);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
        return files;
    }

    /** VendorServer <port> [versionCode] [apkFile] */
    public static void main(String[] args) throws Exception {
        VendorServer s = new VendorServer(Integer.parseInt(args[0]));
        s.setVersion(args.length > 1 ? Integer.parseInt(args[1]) : 1,
                args.length > 2 ? Files.readAllBytes(Paths.get(args[2])) : null);
        s.start();
        System.out.println("VendorServer on 127.0.0.1:" + s.port() + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
    }
}
