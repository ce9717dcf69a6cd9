/*
 * Tests Smart700's serial framing end to end over a socat pseudo-terminal pair. The app side opens
 * one end through vt_uart, and each Smart700 call runs on a single worker thread, while the test
 * reads request bytes from the other end and writes the module's replies, sometimes in pieces.
 * Frames are AE D0, a total length byte, a command, the payload and a one-byte sum. Decoded
 * replies land in the static smart.data, which setUp replaces. The 20 s back-off after a failed
 * query is steered through the static Smart700.scene_ts.
 */
package cn.ss.dswp.lcyh.util.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.ss.dswp.lcyh.util.v700.smart;
import cn.ss.dswp.lcyh.util.v700.vt_uart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** Smart700's frames on a pty pair: the test plays the module on the far end, byte by byte. */
@RunWith(RobolectricTestRunner.class)
public class Smart700Test {
    private Process socat;
    private FileInputStream in;
    private FileOutputStream out;
    /**
     * A single thread means the calls a test submits run strictly in order, with at most one
     * request on the line at a time.
     */
    private final ExecutorService app = Executors.newSingleThreadExecutor();
    private final Smart700 s = new Smart700();

    @Before
    public void setUp() throws Exception {
        File dir = Files.createTempDirectory("smart700").toFile();
        File a = new File(dir, "ttyA"), b = new File(dir, "ttyB");
        // socat must be on the PATH. The link options make ttyA and ttyB symlinks to the two ptys,
        // and raw with echo off passes bytes through unchanged.
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + a, "pty,raw,echo=0,link=" + b).start();
        // The links appear some time after the process starts, so this polls for up to 10 s. If
        // they never appear, setup goes on and the opens below fail instead.
        long end = System.currentTimeMillis() + 10000;
        while (!(a.exists() && b.exists()) && System.currentTimeMillis() < end) Thread.sleep(20);
        // dev is set before start, so start opens ttyA.
        vt_uart.dev = a.getPath();
        vt_uart.start();
        in = new FileInputStream(b);
        out = new FileOutputStream(b);
        // Decoded replies accumulate in this static object, so each test starts from a fresh one.
        smart.data = new smart.data_c();
    }

    @After
    public void tearDown() throws Exception {
        // shutdownNow tries to interrupt a call still waiting for a reply before the pty ends are
        // closed under it.
        app.shutdownNow();
        in.close();
        out.close();
        socat.destroy();
    }

    /** The next request frame the app sent (its length byte says how long it is). */
    private byte[] request() throws Exception {
        byte[] f = new byte[256];
        int n = 0;
        long end = System.currentTimeMillis() + 10000;
        // Reads the 3-byte header first, then up to the length byte f[2], which counts the whole
        // frame. For example, 07 means seven bytes in all, header and sum included. Never reading
        // past that leaves the bytes of a following frame in the stream.
        while (n < 3 || n < (f[2] & 0xff)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no request frame, got " + n + " bytes");
            // Checking available() first keeps read from blocking, so the 10 s deadline is still
            // checked on each pass.
            if (in.available() > 0) n += in.read(f, n, n < 3 ? 3 - n : (f[2] & 0xff) - n);
            else Thread.sleep(2);
        }
        return Arrays.copyOf(f, n);
    }

    private void reply(int... b) throws Exception {
        byte[] f = new byte[b.length];
        for (int i = 0; i < b.length; i++) f[i] = (byte) b[i];
        out.write(f);
        out.flush();
    }

    private static byte[] bytes(int... b) {
        byte[] f = new byte[b.length];
        for (int i = 0; i < b.length; i++) f[i] = (byte) b[i];
        return f;
    }

    @Test
    public void framesRequestsAndTakesReplyInPieces() throws Exception {
        // scene(3) blocks until it has a reply, so it runs on the worker while this thread plays
        // the module.
        Future<?> call = app.submit(() -> s.scene(3));
        // AE D0 len cmd 1 payload sum: 0xAE+0xD0+7+1+1+3 = 0x18A
        assertArrayEquals(bytes(0xAE, 0xD0, 0x07, 0x01, 0x01, 0x03, 0x8A), request());
        reply(0xAE, 0xD0, 0x07, 0x01, 0x02, 0x03, 0x8B);
        // get with a timeout rethrows anything the call threw and fails the test if the call never
        // returns.
        call.get(10, TimeUnit.SECONDS);

        call = app.submit(() -> s.qLight(2, 5));
        // QLIGHT uses command 0x82 with payload 01, zone 2, light 5. The sum is
        // 0xAE+0xD0+8+0x82+1+2+5 = 0x210, so the last byte is 0x10.
        assertArrayEquals(bytes(0xAE, 0xD0, 0x08, 0x82, 0x01, 0x02, 0x05, 0x10), request());
        // the reply comes in two pieces; the state is the third payload byte
        reply(0xAE, 0xD0, 0x09, 0x82);
        // The pause makes the app receive the first four bytes on their own, so its reader must
        // wait for the rest of the frame.
        Thread.sleep(20);
        // The payload is 02, zone 2, light 5, state 1. The sum is 0xAE+0xD0+9+0x82+2+2+5+1 =
        // 0x213, so the last byte is 0x13.
        reply(0x02, 0x02, 0x05, 0x01, 0x13);
        call.get(10, TimeUnit.SECONDS);
        assertEquals(1, smart.data.zone[2].light.onoff[5]);
    }

    @Test
    public void badFramesFailAndBackOff20s() throws Exception {
        // a wrong checksum: the state stays, and the same light is not asked again for 20 s
        Future<?> call = app.submit(() -> s.qLight(1, 3));
        request();
        // A correct sum here would be 0x10 (0xAE+0xD0+9+0x82+2+1+3+1 = 0x210), so the final 0x00
        // makes the frame bad.
        reply(0xAE, 0xD0, 0x09, 0x82, 0x02, 0x01, 0x03, 0x01, 0x00);
        call.get(10, TimeUnit.SECONDS);
        assertEquals(0, smart.data.zone[1].light.onoff[3]);
        call = app.submit(() -> {
            s.qLight(1, 3);
            s.qLight(1, 4);
        });
        // Only one request reaches the line, because the repeat for light 3 is skipped inside its
        // back-off window. The first frame seen therefore names light 4 in byte 6.
        assertEquals(4, request()[6]);
        reply(0xAE, 0xD0, 0x09, 0x82, 0x02, 0x01, 0x04, 0x00, 0x10);
        call.get(10, TimeUnit.SECONDS);

        // an answer to another command (a good QLIGHT frame to a QSCENE request) fails too
        call = app.submit(() -> s.qScene());
        assertArrayEquals(bytes(0xAE, 0xD0, 0x06, 0x81, 0x01, 0x06), request());
        // This is a well-formed QLIGHT reply (0x82) to a QSCENE (0x81) request. The command byte
        // must match the request, so the reply is rejected and the scene stays 0.
        reply(0xAE, 0xD0, 0x09, 0x82, 0x02, 0x01, 0x04, 0x00, 0x10);
        call.get(10, TimeUnit.SECONDS);
        assertEquals(0, smart.data.scene);
        call = app.submit(() -> {
            s.qScene();
            s.qPower();
        });
        // The qScene retry is skipped inside its own back-off window, so the first request seen is
        // qPower's command 0x88.
        assertEquals(0x88, request()[3] & 0xff);
        reply(0xAE, 0xD0, 0x07, 0x88, 0x02, 0x00, 0x0F);
        call.get(10, TimeUnit.SECONDS);

        // once 20 s have passed since the failure it asks again
        Smart700.scene_ts = System.currentTimeMillis() - 20000;
        call = app.submit(() -> s.qScene());
        assertEquals(0x81, request()[3] & 0xff);
        reply(0xAE, 0xD0, 0x07, 0x81, 0x02, 0x04, 0x0C);
        call.get(10, TimeUnit.SECONDS);
        assertEquals(4, smart.data.scene);
        assertEquals(0, Smart700.scene_ts);
    }
}
