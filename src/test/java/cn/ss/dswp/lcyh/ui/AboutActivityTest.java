/*
 * Drives AboutActivity under Robolectric against a local VendorServer. The fixed texts are
 * compared exactly. The IP and MAC lines are checked against this machine's own interfaces,
 * because they vary by host. The upgrade button is tapped twice: first with the server's version
 * equal to the app's build, then with a newer version whose download is not an APK.
 */
package cn.ss.dswp.lcyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.ss.dswp.lcyh.Here;
import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.Waits;
import cn.ss.dswp.lcyh.data.AppInfo;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.VendorServer;

/** The About screen, and its upgrade button. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private VendorServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void showsAppInfoAndChecksForUpdateOnTap() throws Exception {
        server = new VendorServer(0);
        // Version 1 matches the app's Build:1; no APK body is given.
        server.setVersion(1, null);
        server.start();
        Here.server(server.port());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("智慧面板", ((TextView) about.findViewById(R.id.tv_name)).getText().toString());
        String[] lines = ((TextView) about.findViewById(R.id.tv_version)).getText().toString().split("\n");
        assertEquals("V1.0     Build:1", lines[0]);
        assertEquals("Android Verion：35", lines[1]);
        List<String> ips = new ArrayList<>();
        boolean hasMac = false;
        // Collects every non-loopback IPv4 address and whether any interface reports a non-empty
        // hardware address, since either can be absent on a test host.
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                if (a instanceof Inet4Address && !a.isLoopbackAddress()) ips.add(a.getHostAddress());
            }
            hasMac |= ni.getHardwareAddress() != null && ni.getHardwareAddress().length > 0;
        }
        String ip = lines[2].replace("IP地址：", "");
        // With no such address the line must end empty; otherwise its address must be one of them.
        assertTrue(lines[2], ips.isEmpty() ? ip.isEmpty() : ips.contains(ip));
        assertTrue(lines[3], lines[3].matches(hasMac ? "Mac地址：([0-9A-F]{2}:){5}[0-9A-F]{2}" : "Mac地址："));

        // The server's version is the app's own: "checking", then "already latest".
        about.findViewById(R.id.btn_upgrade).performClick();
        Waits.until("the checking toast", 10, () -> ShadowToast.showedToast("正在检查更新…"));
        Waits.until("the already-latest toast", 10, () -> ShadowToast.showedToast("已是最新版本"));
        // Index 0 is the first check; the second tap's check and download follow at indices 1 and
        // 2.
        VendorServer.Req check = server.requests().get(0);
        assertEquals("GET /Srv/Base.svc/CheckUpdate", check.method + " " + check.path);
        assertEquals(Map.of("AppCode", "dswplcyh", "Code", "dswplcyh", "Ver", "1"), check.params);

        // A newer version is downloaded; a file that is no APK fails the package check and is deleted.
        server.setVersion(2, "not an apk".getBytes(StandardCharsets.UTF_8));
        about.findViewById(R.id.btn_upgrade).performClick();
        Waits.until("the download-failed toast", 10, () -> ShadowToast.showedToast("下载失败"));
        // Checked after the failure toast, since ShadowToast remembers every toast shown.
        assertTrue(ShadowToast.showedToast("正在下载智慧面板新版本"));
        assertEquals("GET /apk/dswplcyh_2.apk", server.requests().get(2).method + " " + server.requests().get(2).path);
        // After the failed package check, neither the APK file nor the isDownloadApk flag may be
        // left behind.
        assertFalse(new File(AppInfo.getCachePath(about), "lcyh_main.apk").exists());
        assertFalse(AppInfo.isDownloadApk);
    }
}
