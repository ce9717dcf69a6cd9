// Stand-in for the UDP-to-RS485 gateway and the Modbus devices behind it (environment sensor,
// two air-conditioner units, curtain motors), used by runs and tests; not part of the app.
package standin;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;

/**
 * Slave 1: environment sensor, 24 input registers (0x04); CO2, PM2.5, temperature and humidity are
 * IEEE floats in registers 8-9, 12-13, 16-17 and 18-19. Slaves 2 and 3: air conditioners, 10
 * holding registers each (0x03 read, 0x06 write), laid out per AC type as the app reads them.
 * Slaves 4-9: curtains, frames "SS 04 02 01 level CRC", printed and not answered.
 * Frames with a wrong CRC are dropped, as a Modbus device does.
 */
public class Gateway {
    public static String host = "127.0.0.1";

    private final int acType;
    private final int[] sensor = new int[24];
    /** Holding registers by slave: [2] and [3] are the two AC units. */
    private final int[][] ac = new int[4][10];
    private volatile String lastCurtainFrame;
    private DatagramSocket socket;
    private int port;

    public Gateway(int port, int acType) {
        this.port = port;
        this.acType = acType;
        for (int s = 2; s <= 3; s++) {
            if (acType == 1) {
                ac[s][1] = 26;  // actual temp
                ac[s][2] = 26;  // setpoint
            } else {
                ac[s][1] = 260; // actual temp x10
                ac[s][3] = 26;  // setpoint
                ac[s][4] = 1;   // cool
            }
        }
    }

    public synchronized void setReadings(float co2, float pm25, float temperature, float humidity) {
        putFloat(8, co2);
        putFloat(12, pm25);
        putFloat(16, temperature);
        putFloat(18, humidity);
    }

    private void putFloat(int reg, float value) {
        int bits = Float.floatToIntBits(value);
        sensor[reg] = bits >>> 16;
        sensor[reg + 1] = bits & 0xFFFF;
    }

    public synchronized int getRegister(int slave, int register) {
        return ac[slave][register];
    }

    public synchronized void setRegister(int slave, int register, int value) {
        ac[slave][register] = value;
    }

    public int getAcType() {
        return acType;
    }

    public String getLastCurtainFrame() {
        return lastCurtainFrame;
    }

    /** The bound port (useful when constructed with 0). */
    public int getPort() {
        return port;
    }

    public void start() throws Exception {
        socket = new DatagramSocket(port, InetAddress.getByName(host));
        port = socket.getLocalPort();
        Thread t = new Thread(this::serve, "Gateway");
        t.start();
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buf = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                byte[] frame = new byte[packet.getLength()];
                System.arraycopy(buf, 0, frame, 0, frame.length);
                byte[] reply = handle(frame);
                if (reply != null) {
                    send(reply, packet.getSocketAddress());
                }
            } catch (Exception e) {
                if (!socket.isClosed()) {
                    System.out.println("gateway: " + e);
                }
            }
        }
    }

    private void send(byte[] body, SocketAddress to) throws Exception {
        byte[] out = new byte[body.length + 2];
        System.arraycopy(body, 0, out, 0, body.length);
        int crc = crc(body, body.length);
        out[body.length] = (byte) crc;
        out[body.length + 1] = (byte) (crc >> 8);
        socket.send(new DatagramPacket(out, out.length, to));
    }

    synchronized byte[] handle(byte[] f) {
        int n = f.length;
        if (n < 4 || crc(f, n - 2) != ((f[n - 2] & 0xFF) | (f[n - 1] & 0xFF) << 8)) {
            System.out.println("gateway: bad frame " + hex(f));
            return null;
        }
        int slave = f[0] & 0xFF, function = f[1] & 0xFF;
        if (slave >= 4 && slave <= 9 && function == 0x04 && n == 7) {
            lastCurtainFrame = hex(f);
            System.out.println("gateway: curtain " + slave + " level " + (f[4] & 0xFF) + " frame " + lastCurtainFrame);
            return null;
        }
        if (n != 8) {
            return null;
        }
        int reg = (f[2] & 0xFF) << 8 | (f[3] & 0xFF);
        int value = (f[4] & 0xFF) << 8 | (f[5] & 0xFF);
        int[] regs = slave == 1 && function == 0x04 ? sensor
                : (slave == 2 || slave == 3) && (function == 0x03 || function == 0x06) ? ac[slave] : null;
        // An unknown slave or function code gets no reply here, whereas a Modbus slave answers an
        // unsupported function with an exception response (function code with 0x80 set).
        if (regs == null) {
            return null;
        }
        if (function == 0x06) {
            if (reg >= regs.length) {
                return null;
            }
            regs[reg] = value;
            System.out.println("gateway: AC " + slave + " register " + reg + " = " + value);
            byte[] echo = new byte[6];
            System.arraycopy(f, 0, echo, 0, 6);
            return echo;
        }
        // An address or count that runs past the register table also gets silence here, whereas a
        // Modbus slave sends an illegal-data-address exception response.
        if (reg + value > regs.length) {
            return null;
        }
        byte[] r = new byte[3 + value * 2];
        r[0] = (byte) slave;
        r[1] = (byte) function;
        r[2] = (byte) (value * 2);
        for (int i = 0; i < value; i++) {
            r[3 + 2 * i] = (byte) (regs[reg + i] >> 8);
            r[4 + 2 * i] = (byte) regs[reg + i];
        }
        return r;
    }

    static int crc(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= data[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Gateway [port [acType [co2 pm25 temperature humidity]]], defaults 8899 2 600 35 24.5 55. */
    public static void main(String[] args) throws Exception {
        Gateway g = new Gateway(args.length > 0 ? Integer.parseInt(args[0]) : 8899,
                args.length > 1 ? Integer.parseInt(args[1]) : 2);
        if (args.length > 5) {
            g.setReadings(Float.parseFloat(args[2]), Float.parseFloat(args[3]), Float.parseFloat(args[4]), Float.parseFloat(args[5]));
        } else {
            g.setReadings(600, 35, 24.5f, 55);
        }
        g.start();
        System.out.println("gateway: listening on " + host + ":" + g.getPort() + ", AC type " + g.acType);
    }
}
