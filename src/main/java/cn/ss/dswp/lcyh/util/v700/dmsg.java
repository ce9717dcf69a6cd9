/*
 * Sends and receives the bus's UDP messages. to() encodes url and body as one UTF-8 datagram.
 * start() binds the receiving socket once, runs a daemon reader that splits each datagram at its
 * first newline and calls devent.process, then registers the prefix. Sending works without start,
 * but only after start do answers have a socket to return to.
 */
package cn.ss.dswp.lcyh.util.v700;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * The platform's local message bus: UDP datagrams "url\n" + body (an XML text, may be empty) sent
 * to the bus at host:busPort. start(prefix) binds port, registers the prefix with the bus
 * ("/bus/register", /params/prefix) and hands every datagram the bus forwards to devent. Once
 * started, messages are sent from that socket, so the platform's answers to a query come back to
 * "prefix + query url" (e.g. "/smart/talk/sip/query").
 */
public class dmsg
{
	public static String host = "127.0.0.1";
	public static int busPort = 7300;
	/** The port this app receives on; 0 takes a free port (set back here once bound). */
	public static int port = 7301;

	private static DatagramSocket sock = null;

	public void to(String url, String body)
	{
		// A null body is sent as empty text, so the datagram is still the url followed by a
		// newline.
		byte[] b = (url + "\n" + (body == null ? "" : body)).getBytes(StandardCharsets.UTF_8);
		try {
			DatagramPacket p = new DatagramPacket(b, b.length, InetAddress.getByName(host), busPort);
			DatagramSocket s = sock;
			if (s != null)
				s.send(p);
			else
				try (DatagramSocket t = new DatagramSocket()) {
					// Before start, a one-off socket on a random port sends the message and is
					// closed at once, so any answer to it is lost.
					t.send(p);
				}
		} catch (IOException e) {
			// Send failures are printed and never thrown to the caller.
			e.printStackTrace();
		}
	}

	public static synchronized void start(String prefix)
	{
		// Only the first successful call binds; later calls, even with a different prefix, do
		// nothing.
		if (sock != null) return;
		final DatagramSocket s;
		try {
			// Binds on the same host address that messages are sent to; on failure sock stays
			// null, so a later call can retry.
			s = new DatagramSocket(port, InetAddress.getByName(host));
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// With port 0 the system picks the port; it is stored back so other code can read the real
		// one.
		port = s.getLocalPort();
		// Set before registering, so the registration itself leaves from this socket and the bus
		// learns its port.
		sock = s;

		Thread t = new Thread(() -> {
			// 65536 bytes holds any UDP payload, so no message is cut off.
			byte[] buf = new byte[65536];
			while (!s.isClosed()) {
				try {
					DatagramPacket p = new DatagramPacket(buf, buf.length);
					s.receive(p);
					String m = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
					int n = m.indexOf('\n');
					// Without a newline, the whole text is the url and the body is empty.
					devent.process(n < 0 ? m : m.substring(0, n), n < 0 ? "" : m.substring(n + 1));
				} catch (Exception e) {
					// Errors after the socket is closed are expected; the loop condition then ends
					// the thread quietly.
					if (!s.isClosed()) e.printStackTrace();
				}
			}
		}, "dmsg");
		t.setDaemon(true);
		t.start();

		dxml xd = new dxml();
		xd.setText("/params/prefix", prefix);
		new dmsg().to("/bus/register", xd.toString());
	}
}
