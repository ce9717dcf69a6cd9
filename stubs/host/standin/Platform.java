// Stand-in for the intercom platform's other processes on the local message bus (the bus itself,
// the talk/SIP services and a lift controller), used by runs and tests; not part of the app.
package standin;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The bus: UDP datagrams "url\n" + XML body on 127.0.0.1:busPort. "/bus/register" (/params/prefix)
 * registers the sender's address for a URL prefix; a message under a registered prefix is forwarded
 * to that address, anything else is taken here. Answers and lift status go back to the sender as
 * "its prefix + url" ("/smart/talk/sip/query", "/smart/elev/join").
 */
public class Platform {
    // the platform's own settings, the answers to the queries
    public volatile String sipUrl = "sip:lift@127.0.0.1";
    public volatile String d600Host = "M00010100000";
    public volatile String d600Ip = "127.0.0.1";
    /** one lift step (a floor, or the doors closing after arrival) per stepMs */
    public volatile long stepMs = 1000;
    public static final int DOOR_STEPS = 5;

    public static class Lift {
        public volatile int floor = 1, target = 0, direct = 0, door = 0;
    }
    public final Lift[] lifts = { new Lift(), new Lift(), new Lift() };
    /** {elev, direct, floor, family} of each appointment; {elev, floor, family} of each permit */
    public final List<int[]> appoints = new ArrayList<>(), permits = new ArrayList<>();
    /** every message the platform took (not the forwarded ones): {url, body} */
    public final List<String[]> log = new ArrayList<>();

    private final Map<String, SocketAddress> prefixes = new ConcurrentHashMap<>();
    /** lift status subscribers: address -> status URL */
    private final Map<SocketAddress, String> subscribers = new ConcurrentHashMap<>();
    private final DatagramSocket sock;
    private volatile boolean running = true;

    public Platform(int busPort) throws Exception {
        sock = new DatagramSocket(busPort, InetAddress.getByName("127.0.0.1"));
        Thread rx = new Thread(this::receive, "platform-bus");
        Thread lift = new Thread(this::liftLoop, "platform-lift");
        rx.setDaemon(true);
        lift.setDaemon(true);
        rx.start();
        lift.start();
    }

    public int port() {
        return sock.getLocalPort();
    }

    public void stop() {
        running = false;
        sock.close();
    }

    /** The bodies of the messages taken at url, oldest first. */
    public List<String> received(String url) {
        List<String> r = new ArrayList<>();
        synchronized (log) {
            for (String[] m : log) if (m[0].equals(url)) r.add(m[1]);
        }
        return r;
    }

    /** Routes a message as if it came onto the bus (e.g. a control message to "/smart/control"). */
    public void send(String url, String body) {
        route(url, body == null ? "" : body, null);
    }

    private void receive() {
        byte[] buf = new byte[65536];
        while (running) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                sock.receive(p);
                String m = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                int n = m.indexOf('\n');
                route(n < 0 ? m : m.substring(0, n), n < 0 ? "" : m.substring(n + 1), p.getSocketAddress());
            } catch (Exception e) {
                if (running) e.printStackTrace();
            }
        }
    }

    private void sendTo(SocketAddress to, String url, String body) {
        byte[] b = (url + "\n" + body).getBytes(StandardCharsets.UTF_8);
        try {
            sock.send(new DatagramPacket(b, b.length, to));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The prefix registered at a sender's address, "" when none. */
    private String prefixOf(SocketAddress from) {
        for (Map.Entry<String, SocketAddress> e : prefixes.entrySet())
            if (e.getValue().equals(from)) return e.getKey();
        return "";
    }

    private static String get(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static int getInt(String xml, String tag, int def) {
        String s = get(xml, tag);
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void route(String url, String body, SocketAddress from) {
        for (Map.Entry<String, SocketAddress> e : prefixes.entrySet())
            if (url.equals(e.getKey()) || url.startsWith(e.getKey() + "/")) {
                sendTo(e.getValue(), url, body);
                return;
            }
        synchronized (log) {
            log.add(new String[] { url, body });
        }
        switch (url) {
            case "/bus/register":
                if (from != null && get(body, "prefix") != null) prefixes.put(get(body, "prefix"), from);
                break;
            case "/talk/device/query":
                if (from != null)
                    sendTo(from, prefixOf(from) + url, "<params><name>" + get(body, "name") + "</name>"
                            + (d600Host == null ? "" : "<host>" + d600Host + "</host>")
                            + (d600Ip == null ? "" : "<ip>" + d600Ip + "</ip>") + "</params>");
                break;
            case "/talk/sip/query":
                if (from != null)
                    sendTo(from, prefixOf(from) + url, "<params><id>" + get(body, "id") + "</id>"
                            + (sipUrl == null ? "" : "<url>" + sipUrl + "</url>") + "</params>");
                break;
            case "/talk/sip/sendto":
                if (from != null && sipUrl != null && sipUrl.equals(get(body, "to")) && get(body, "event_url") != null) {
                    subscribers.put(from, prefixOf(from) + get(body, "event_url"));
                    for (int i = 0; i < lifts.length; i++) report(i);
                }
                break;
            case "/talk/elev/appoint": {
                if (sipUrl == null || !sipUrl.equals(get(body, "to"))) break;
                int elev = getInt(body, "elev", -1);
                int floor = getInt(body, "floor", 0);
                synchronized (appoints) {
                    appoints.add(new int[] { elev, getInt(body, "direct", 0), floor, getInt(body, "family", 0) });
                }
                if (elev >= 0 && elev < lifts.length && floor != 0) lifts[elev].target = floor;
                break;
            }
            case "/talk/elev/permit":
                synchronized (permits) {
                    permits.add(new int[] { getInt(body, "elev", -1), getInt(body, "floor", 0), getInt(body, "family", 0) });
                }
                break;
            default:
                break;
        }
        System.out.println("platform: " + url + " " + body.replace("\n", ""));
    }

    /** Sends lift i's status to the subscribers. */
    private void report(int i) {
        Lift l = lifts[i];
        String body = "<params><elev>" + i + "</elev><display>" + Math.abs(l.floor) + "</display><sign>"
                + (l.floor < 0 ? -1 : 1) + "</sign><direct>" + l.direct + "</direct></params>";
        for (Map.Entry<SocketAddress, String> s : subscribers.entrySet()) sendTo(s.getKey(), s.getValue(), body);
    }

    /** Each step a called lift moves a floor toward its target (no floor 0), reports 3 there, then idles. */
    private void liftLoop() {
        while (running) {
            try {
                Thread.sleep(stepMs);
            } catch (InterruptedException e) {
                return;
            }
            for (int i = 0; i < lifts.length; i++) {
                Lift l = lifts[i];
                if (l.target != 0 && l.target != l.floor) {
                    int d = l.target > l.floor ? 1 : -1;
                    l.floor += d;
                    if (l.floor == 0) l.floor += d;
                    l.direct = d > 0 ? 1 : 2;
                } else if (l.target != 0) {
                    l.target = 0;
                    l.direct = 3;
                    l.door = DOOR_STEPS;
                } else if (l.door > 0 && --l.door == 0) {
                    l.direct = 0;
                } else
                    continue;
                report(i);
            }
        }
    }

    /** Platform [busPort [sipUrl [d600Host d600Ip]]]  (default 7300), or: Platform send busPort url [body] */
    public static void main(String[] args) throws Exception {
        if (args.length >= 3 && args[0].equals("send")) {
            byte[] b = (args[2] + "\n" + (args.length > 3 ? args[3] : "")).getBytes(StandardCharsets.UTF_8);
            try (DatagramSocket s = new DatagramSocket()) {
                s.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), Integer.parseInt(args[1])));
            }
            return;
        }
        Platform p = new Platform(args.length > 0 ? Integer.parseInt(args[0]) : 7300);
        if (args.length > 1) p.sipUrl = args[1];
        if (args.length > 3) {
            p.d600Host = args[2];
            p.d600Ip = args[3];
        }
        System.out.println("platform: bus on 127.0.0.1:" + p.port());
        Thread.currentThread().join();
    }
}
