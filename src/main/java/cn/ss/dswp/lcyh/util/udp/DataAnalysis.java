/*
 * Runs one daemon thread that reads the gateway's UDP replies from the socket UdpSender sends
 * from. Each datagram is turned into an array of two-digit hex bytes and posted on the EventBus,
 * tagged by its Modbus function code. startGetData starts the thread at most once at a time, and
 * receive loops until it is interrupted during its error pause.
 */
package cn.ss.dswp.lcyh.util.udp;

import android.util.Log;

import cn.ss.dswp.lcyh.bean.MessageEvent;
import cn.ss.dswp.lcyh.data.EventCode;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the gateway's replies on UdpSender's socket and posts each as an array of two-digit
 * upper-case hex strings: function 0x04 replies as EVENT_GET_ENVIRONMENT_DATA, 0x03 replies as
 * EVENT_GET_AIR_DATA. Other replies (e.g. the echo of a 0x06 write) are dropped.
 */
public class DataAnalysis {
    /**
     * The running receiver, kept so that a second startGetData call while it is alive does
     * nothing.
     */
    private static Thread receiver;

    /** Starts the one receiver thread; later calls do nothing while it runs. */
    public static synchronized void startGetData() {
        if (receiver != null && receiver.isAlive()) {
            return;
        }
        receiver = new Thread(DataAnalysis::receive, "DataAnalysis");
        // A daemon thread, so it does not keep the process alive.
        receiver.setDaemon(true);
        receiver.start();
    }

    private static void receive() {
        byte[] buf = new byte[1024];
        while (true) {
            try {
                // Fetched on every pass, so a closed socket is replaced by getSocket; replies
                // arrive on the port this socket sent from.
                DatagramSocket socket = UdpSender.getSocket();
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                // A reply needs at least a slave address and a function byte; shorter datagrams
                // are skipped, which guarantees hex[1] exists.
                if (packet.getLength() < 3) {
                    continue;
                }
                String[] hex = new String[packet.getLength()];
                for (int i = 0; i < hex.length; i++) {
                    // Only the received length is converted, and it is copied into strings before
                    // the next receive overwrites the shared buffer.
                    hex[i] = String.format("%02X", buf[i] & 0xFF);
                }
                // hex[1] is the function code, 04 (read input registers) or 03 (read holding
                // registers); events are posted from this background thread.
                if (hex[1].equals("04")) {
                    EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_GET_ENVIRONMENT_DATA, hex));
                } else if (hex[1].equals("03")) {
                    EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_GET_AIR_DATA, hex));
                }
            } catch (Exception e) {
                Log.e("DataAnalysis", "receive: " + e);
                try {
                    // Waits a second after any failure so a broken socket does not spin the loop;
                    // an interrupt during the wait ends the thread.
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }
}
