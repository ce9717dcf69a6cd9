/*
 * Exercises the app's update path against a VendorServer that answers the version check and serves
 * the APK, and a Platform bus that records the root commands the app sends. A genuine update must
 * be saved as lcyh_main.apk in the cache directory, checked against the installed app's package
 * and signer, and installed with pm install -r followed by am start. An APK from another signer or
 * for another package must be deleted with no commands sent, and an answer without a version must
 * end the check after one request. Robolectric cannot read APK signatures, so parsed and offer
 * supply what the device's package parser would report.
 */
package cn.ss.dswp.lcyh.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import cn.ss.dswp.lcyh.Here;
import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.Waits;
import cn.ss.dswp.lcyh.api.OkHttpUtils.OkHttpUtils;
import cn.ss.dswp.lcyh.data.AppInfo;
import cn.ss.dswp.lcyh.ui.AboutActivity;
import cn.ss.dswp.lcyh.ui.MainActivity;
import cn.ss.dswp.lcyh.util.v700.dmsg;

import java.io.File;
import java.nio.file.Files;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Platform;
import standin.VendorServer;

/**
 * Update download, package/signature check and install commands. The test APKs (made with
 * aapt and jarsigner, test keys A and B) are: update.apk (this app's package, key A),
 * other-signer.apk (key B), other-package.apk (package cn.ss.dswp.other, key A).
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();
    private final String apkPath = AppInfo.getCachePath(app) + File.separator + "lcyh_main.apk";
    private VendorServer server;
    private Platform platform;

    @Before
    public void setUp() throws Exception {
        server = new VendorServer(0);
        server.start();
        Here.server(server.port());
        platform = new Platform(0);
        dmsg.host = "127.0.0.1";
        dmsg.busPort = platform.port();
        Here.gateway(Here.closedPort());
        // The installed app is signed with key A, like the genuine update.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = parsed("update.apk").signatures;
    }

    @After
    public void tearDown() {
        server.stop();
        platform.stop();
    }

    private byte[] apk(String name) throws Exception {
        // Reads a test APK from the resources beside this class. A missing name makes
        // getResourceAsStream return null, so readAllBytes throws a NullPointerException.
        return getClass().getResourceAsStream(name).readAllBytes();
    }

    /**
     * What a device's package parser reports for a test APK. Robolectric parses its manifest but
     * cannot verify APK signatures on the JVM, so the signer comes from the JDK's JAR verifier.
     */
    private PackageInfo parsed(String name) throws Exception {
        File file = File.createTempFile("parse", ".apk");
        Files.write(file.toPath(), apk(name));
        PackageInfo info = pm.getPackageArchiveInfo(file.getPath(), 0);
        // Opening with verify true makes the JDK check each entry's signature as it is read. The
        // manifest entry must be read to the end before getCodeSigners returns its signers.
        try (JarFile jar = new JarFile(file, true)) {
            JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
            jar.getInputStream(manifest).readAllBytes();
            // The first certificate in the first signer's path is the signing certificate, and its
            // encoded bytes become the Signature the app compares.
            X509Certificate signer = (X509Certificate) manifest.getCodeSigners()[0].getSignerCertPath().getCertificates().get(0);
            info.signatures = new Signature[]{new Signature(signer.getEncoded())};
        }
        file.delete();
        return info;
    }

    /** The server offers version 2 as this APK; the device's parser reports it for the download. */
    private void offer(String name) throws Exception {
        // The parser result is registered for apkPath, where the app saves the download, so the
        // app's package check sees this APK's package and signer.
        server.setVersion(2, apk(name));
        shadowOf(pm).setPackageArchiveInfo(apkPath, parsed(name));
    }

    @Test
    public void startupCheckDownloadsAndInstallsSignedUpdate() throws Exception {
        offer("update.apk");
        // Starting MainActivity is enough to trigger the check; nothing is clicked.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Exactly two commands are expected: pm install with -r to replace the installed app, then
        // am start to relaunch MainActivity.
        Waits.until("the install commands", 20, () -> platform.received("/upgrade/root/cmd").size() == 2);
        List<String> cmds = platform.received("/upgrade/root/cmd");
        assertTrue(cmds.get(0), cmds.get(0).contains("<cmd>pm install -r " + apkPath + "</cmd>"));
        assertTrue(cmds.get(1), cmds.get(1).contains("<cmd>am start -n cn.ss.dswp.lcyh/.ui.MainActivity</cmd>"));
        assertTrue(ShadowToast.showedToast("下载完成"));
        // The saved file must match the served bytes exactly, so the download is neither truncated
        // nor altered.
        assertArrayEquals(apk("update.apk"), Files.readAllBytes(new File(apkPath).toPath()));
        assertTrue(server.requests().stream().anyMatch(r -> (r.method + " " + r.path).equals("GET /Srv/Base.svc/CheckUpdate")));
    }

    @Test
    public void answerWithoutVersionEndsTheCheck() throws Exception {
        // A Status 1 answer with no version field, after which the client must not go on to
        // download.
        server.serve("/Srv/Base.svc/CheckUpdate", "{\"d\":{\"Status\":1,\"Msg\":\"\"}}");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_upgrade).performClick();
        // Waiting for the HTTP dispatcher to be idle ensures the answer was fully handled. The
        // extra 200 ms gives any follow-up request or toast time to appear before the checks.
        Waits.until("the answer", 10, () -> server.requests().size() == 1
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Waits.run(200);
        assertEquals("正在检查更新…", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests().size());
    }

    @Test
    public void apkOfOtherSignerOrPackageIsDeleted() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Both rounds use the same activity and the same apkPath, so each round must leave no file
        // behind for the next to start clean.
        for (String name : new String[]{"other-signer.apk", "other-package.apk"}) {
            offer(name);
            int shown = ShadowToast.shownToastCount();
            about.findViewById(R.id.btn_upgrade).performClick();
            // "checking", "downloading", then the result
            Waits.until(name + " checked", 10, () -> ShadowToast.shownToastCount() == shown + 3);
            assertEquals(name, "下载失败", ShadowToast.getTextOfLatestToast());
            assertFalse(name, new File(apkPath).exists());
        }
        assertTrue(platform.received("/upgrade/root/cmd").isEmpty());
    }
}
