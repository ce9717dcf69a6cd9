/*
 * Queues Modbus RTU frames, given as hex text, for sending over UDP to the gateway at host:port.
 * It owns the one socket that DataAnalysis also reads replies from. send returns at once, and the
 * single executor thread converts, resolves and sends each frame in call order.
 */
package cn.ss.dswp.lcyh.util.udp;

import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends Modbus RTU frames, written as hex strings, to the UDP-to-RS485 gateway. The same socket
 * receives the replies (see DataAnalysis).
 */
public class UdpSender {
    /** Gateway address and UDP port (8899, the usual default of UDP serial servers). */
    public static String host = "192.168.1.200";
    public static int port = 8899;

    private static DatagramSocket socket;
    /** One background thread, so frames leave in order and never on the main thread. */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        // A daemon thread, so queued sends do not keep the process alive.
        Thread t = new Thread(r, "UdpSender");
        t.setDaemon(true);
        return t;
    });

    /**
     * Synchronized so the sender and the receiver thread always get the same socket; a closed
     * socket is replaced by a new one on a fresh ephemeral port.
     */
    static synchronized DatagramSocket getSocket() throws SocketException {
        if (socket == null || socket.isClosed()) {
            socket = new DatagramSocket();
        }
        return socket;
    }

    public static void send(String hex) {
        executor.execute(() -> {
            try {
                byte[] bytes = ConvertUtils.hexString2Bytes(hex);
                // host is resolved on every send, so a change to host or port applies to the next
                // queued frame.
                getSocket().send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(host), port));
            } catch (Exception e) {
                // A failed frame is only logged and is not retried.
                Log.e("UdpSender", "send " + hex + ": " + e);
            }
        });
    }
}
