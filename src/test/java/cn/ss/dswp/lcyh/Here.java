package cn.ss.dswp.lcyh;

import cn.ss.dswp.lcyh.util.udp.UdpSender;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

/** Points the app's addresses at ports of this machine. */
public final class Here {
    private Here() {
    }

    /** The vendor server's calls go through the proxy at this port. */
    public static void server(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** The gateway's frames go to this UDP port. */
    public static void gateway(int port) {
        UdpSender.host = "127.0.0.1";
        UdpSender.port = port;
    }

    /** A port where nothing listens. */
    public static int closedPort() {
        // Port 0 asks the system for any free port; the socket closes when the try block exits,
        // leaving that port unbound.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
