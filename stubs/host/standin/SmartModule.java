// Stand-in for a smart lighting/curtain/heater module on the panel's serial port (one end of a
// socat pseudo-terminal pair), used by runs and tests; not part of the app.
package standin;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes Smart700 requests AE D0 len cmd 1 payload sum (len counts the whole frame, sum is the low
 * byte of all bytes before it), applies them to its state and answers AE D0 len cmd 2 payload sum.
 */
public class SmartModule {
    public final int[][] light = new int[20][8];
    public final int[][] curtain = new int[20][2];
    /** air mode 0..3 as Smart700.air sends it */
    public final int[][] air = new int[20][2];
    public final int[] fHeater = new int[20], wHeater = new int[20];
    public volatile int power = 0, scene = 0, zigbeeMode = 0;
    /** the alarm inputs answered to QAIO (0x85), settable by runs and tests */
    public final int[] io = new int[16];
    /** the command byte of every good request frame, in order */
    public final List<Integer> commands = new ArrayList<>();

    private final FileInputStream in;
    private final FileOutputStream out;
    private volatile boolean running = true;

    public SmartModule(String tty) throws Exception {
        in = new FileInputStream(tty);
        out = new FileOutputStream(tty);
        Thread t = new Thread(this::loop, "smart-module");
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        running = false;
    }

    private void loop() {
        byte[] buf = new byte[4096];
        int n = 0;
        try {
            while (running) {
                int a = in.available();
                if (a <= 0) {
                    Thread.sleep(2);
                    continue;
                }
                int r = in.read(buf, n, Math.min(a, buf.length - n));
                if (r < 0) break;
                n += r;
                // drop bytes until a frame header, then take whole frames
                while (n >= 3) {
                    if ((buf[0] & 0xff) != 0xAE || (buf[1] & 0xff) != 0xD0 || (buf[2] & 0xff) < 6) {
                        System.arraycopy(buf, 1, buf, 0, --n);
                        continue;
                    }
                    int len = buf[2] & 0xff;
                    if (n < len) break;
                    byte sum = 0;
                    for (int i = 0; i < len - 1; i++) sum += buf[i];
                    if (sum == buf[len - 1] && buf[4] == 1) {
                        byte[] p = new byte[len - 6];
                        System.arraycopy(buf, 5, p, 0, p.length);
                        handle(buf[3] & 0xff, p);
                        System.arraycopy(buf, len, buf, 0, n -= len);
                    } else
                        System.arraycopy(buf, 1, buf, 0, --n);
                }
            }
        } catch (Exception e) {
            if (running) System.out.println("smart module: the line closed (" + e + ")");
        }
    }

    private static int at(byte[] p, int i) {
        return i < p.length ? p[i] : 0;
    }

    private synchronized void handle(int cmd, byte[] p) throws Exception {
        synchronized (commands) {
            commands.add(cmd);
        }
        int z = at(p, 0), k = at(p, 1);
        boolean zk = z >= 0 && z < 20 && k >= 0;
        byte[] r;
        switch (cmd) {
            case 0x01: scene = z; r = p; break;
            case 0x81: r = new byte[] { (byte) scene }; break;
            case 0x02: if (zk && k < 8) light[z][k] = at(p, 2); r = p; break;
            case 0x82: r = new byte[] { (byte) z, (byte) k, (byte) (zk && k < 8 ? light[z][k] : 0) }; break;
            case 0x03: if (zk && k < 2) curtain[z][k] = at(p, 2); r = p; break;
            case 0x83: r = new byte[] { (byte) z, (byte) k, (byte) (zk && k < 2 ? curtain[z][k] : 0) }; break;
            case 0x04:
                if (zk && k < 2) air[z][k] = at(p, 2) == 0 ? 3 : at(p, 3) == 0 ? 2 : at(p, 4) == 4 ? 1 : 0;
                r = p;
                break;
            case 0x06: if (zk) fHeater[z] = k; r = p; break;
            case 0x86: r = new byte[] { (byte) z, (byte) (zk ? fHeater[z] : 0) }; break;
            case 0x07: if (zk) wHeater[z] = k; r = p; break;
            case 0x87: r = new byte[] { (byte) z, (byte) (zk ? wHeater[z] : 0) }; break;
            case 0x08: power = z; r = p; break;
            case 0x88: r = new byte[] { (byte) power }; break;
            case 0x85:
                r = new byte[io.length];
                for (int i = 0; i < io.length; i++) r[i] = (byte) io[i];
                break;
            case 0x41: zigbeeMode = z; r = p; break;
            case 0x42: r = new byte[0]; break;
            default: return;
        }
        byte[] f = new byte[r.length + 6];
        f[0] = (byte) 0xAE;
        f[1] = (byte) 0xD0;
        f[2] = (byte) f.length;
        f[3] = (byte) cmd;
        f[4] = 2;
        System.arraycopy(r, 0, f, 5, r.length);
        for (int i = 0; i < f.length - 1; i++) f[f.length - 1] += f[i];
        out.write(f);
        out.flush();
    }

    /** SmartModule ttyPath */
    public static void main(String[] args) throws Exception {
        new SmartModule(args[0]);
        System.out.println("smart module on " + args[0]);
        Thread.currentThread().join();
    }
}
