/*
 * Robolectric tests that run Api calls against a local VendorServer, reached through the HTTP
 * proxy that Here.server sets. Each call goes through call, which hands a fresh Rec to the api and
 * runs the main looper until Rec's onSuccess or onFailure fires. last then checks that the newest
 * request the server recorded has the expected method and path. Rec calls super first, so
 * ResultCallback's own toasts still appear and can be asserted.
 */
package cn.ss.dswp.lcyh.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.ss.dswp.lcyh.Here;
import cn.ss.dswp.lcyh.Waits;
import cn.ss.dswp.lcyh.bean.BaseBean;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.net.ssl.SSLHandshakeException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.VendorServer;

/** The server calls, and ResultCallback's {"d": ...} envelope. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private VendorServer server;

    /** Records what reaches the callback. */
    static class Rec extends ResultCallback<BaseBean<Object>> {
        BaseBean<Object> bean;
        String failure;
        /**
         * Set in both callback paths, so call stops waiting on a success as well as on a failure.
         */
        boolean done;

        Rec() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onSuccess(BaseBean<Object> response) {
            super.onSuccess(response);
            bean = response;
            done = true;
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            failure = msg;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, which port() then reports for the proxy.
        server = new VendorServer(0);
        server.start();
        Here.server(server.port());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Rec call(Consumer<Rec> api) {
        Rec rec = new Rec();
        api.accept(rec);
        Waits.until("the callback", 10, () -> rec.done);
        return rec;
    }

    private VendorServer.Req last(String methodAndPath) {
        // Checks only the most recent request, so each use must follow the call it refers to.
        VendorServer.Req req = server.requests().get(server.requests().size() - 1);
        assertEquals(methodAndPath, req.method + " " + req.path);
        return req;
    }

    private static void assertAppHeaders(VendorServer.Req req) {
        assertEquals("type", req.headers.get("X-Device-Type"));
        assertEquals("zh-CN", req.headers.get("Accept-Language"));
    }

    @Test
    public void eachCallReachesServerAndItsAnswerTheCallback() throws Exception {
        // With twelve pushes, page 2 holding two items that start at title 11 means the server
        // pages by ten in insertion order.
        for (int i = 1; i <= 12; i++) server.addPush("title " + i, "content " + i);
        Rec log = call(r -> Api.getPushLog(2, r));
        VendorServer.Req req = last("GET /Srv/Push/GetPushLog");
        assertEquals(Map.of("page", "2"), req.params);
        assertAppHeaders(req);
        List<?> page = (List<?>) log.bean.getData();
        assertEquals(2, page.size());
        assertEquals("title 11", ((Map<?, ?>) page.get(0)).get("Title"));

        Rec read = call(r -> Api.changeRead("3", r));
        req = last("POST /Srv/Push/ChangeRead");
        assertEquals(Map.of("Id", "3"), req.params);
        assertAppHeaders(req);
        assertEquals(1, read.bean.getStatus());
        assertTrue(server.isRead("3"));

        // Comparing with 30.0 requires Data to arrive as a Double, not an Integer.
        server.addCard("CARD-1", 30);
        Rec card = call(r -> Api.exchangeCard("CARD-1", r));
        req = last("POST /Srv/app/device/exchange");
        assertEquals("{\"cardPassword\":\"CARD-1\"}", req.body);
        assertEquals("application/json; charset=utf-8", req.headers.get("Content-Type"));
        assertAppHeaders(req);
        assertEquals("兑换成功", card.bean.getMsg());
        assertEquals(30.0, card.bean.getData());

        File photo = File.createTempFile("photo", ".jpg");
        // 0xFF checks that a byte above 127 passes through the multipart upload unchanged.
        byte[] bytes = {1, 2, 3, (byte) 0xFF};
        Files.write(photo.toPath(), bytes);
        Rec upload = call(r -> Api.uploadFile(photo.getPath(), r));
        assertTrue(last("POST /Srv/upload/authApi/uploadImageUser").headers.get("Content-Type").startsWith("multipart/form-data"));
        // The server stores this first upload under "1_" plus the temp file's name, which is also
        // the key into uploads().
        String stored = "1_" + photo.getName();
        assertArrayEquals(bytes, server.uploads().get(stored));
        assertEquals("http://update.vendor.example/upload/" + stored, upload.bean.getData());

        // With the server down the failure reaches the callback, which shows it.
        server.stop();
        Rec down = call(r -> Api.getPushLog(1, r));
        // The text comes from the connection error, so only its start is fixed; it is also passed
        // as the assertion message.
        assertTrue(down.failure, down.failure.startsWith("Failed to connect"));
        assertEquals("失败：" + down.failure, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void envelopeRules() throws Exception {
        // Bodies served as the version 1 file: only an answer with "d" is a success.
        String url = HttpApiBase.URL + "apk/dswplcyh_1.apk";
        // Each pair is a body served at the APK URL and the failure text it must produce; null
        // makes the server answer 404.
        String[][] cases = {{"", "none data"}, {"{\"x\":1}", "未获取到数据"}, {"oops", "unknown json type"},
                {null, "request failed , response's code is : 404"}};
        for (String[] c : cases) {
            server.setVersion(1, c[0] == null ? null : c[0].getBytes(StandardCharsets.UTF_8));
            Rec rec = call(r -> Api.downloadFile(url, r));
            assertEquals(c[1], rec.failure);
            assertEquals("失败：" + c[1], ShadowToast.getTextOfLatestToast());
        }
        // Status and Data are read from inside the "d" object, not from the top level.
        server.setVersion(1, "{\"d\":{\"Status\":2,\"Data\":\"ok\"}}".getBytes(StandardCharsets.UTF_8));
        Rec ok = call(r -> Api.downloadFile(url, r));
        assertEquals(2, ok.bean.getStatus());
        assertEquals("ok", ok.bean.getData());

        // No network, a timeout or TLS trouble: a failure without message and the network toast.
        for (Exception e : new Exception[]{new UnknownHostException("h"), new SocketTimeoutException("t"), new SSLHandshakeException("s")}) {
            Rec rec = new Rec();
            // onError is called directly, with no call object and id 0, because the local server
            // cannot produce these exceptions; done set while failure stays null shows the
            // callback finished without passing any message.
            rec.onError(null, e, 0);
            assertTrue(rec.done);
            assertNull(rec.failure);
            assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        }
    }
}
