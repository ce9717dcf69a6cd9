/*
 * Dispatches messages from the dmsg bus to handlers keyed by exact URL. setup fills the table, and
 * process looks up the URL and runs the handler on the dmsg receiver thread with the parsed body.
 * setup must run before messages arrive, or process finds no handler and drops them. The talk and
 * lift handlers run regardless of boot.
 */
package cn.ss.dswp.lcyh.util.v700;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The handlers of the messages this app receives (see dmsg), by URL. The smart ones act only once
 * boot is set (the service has loaded conf and data).
 */
public class devent
{
	public static boolean boot = false;

	public interface handler
	{
		void on(dxml xd);
	}

	/**
	 * A concurrent map, because setup and the dmsg receiver thread can touch it at the same time;
	 * calling setup again replaces each entry.
	 */
	private static final Map<String, handler> map = new ConcurrentHashMap<>();

	public static void setup()
	{
		// control commands, local or relayed from the slave panels
		map.put("/smart/control", xd -> { if (boot) smart.rControl(xd); });
		// zone config and data synced from the master panel (slaves.process there)
		map.put("/smart/conf", xd -> { if (boot) smart.load_conf(xd); });
		map.put("/smart/data", xd -> { if (boot) smart.load_data(xd); });
		// the web page's questions: /params/module, answered to /params/reply or the fixed URL
		map.put("/smart/web/conf", xd -> { if (boot) web(xd, "/web/smart/conf", false); });
		// true selects load_web_data and false selects load_web_conf; the answer goes to the fixed
		// URL unless the question names /params/reply.
		map.put("/smart/web/data", xd -> { if (boot) web(xd, "/web/smart/data", true); });
		map.put("/smart/web/remove", xd -> {
			if (!boot) return;
			// A missing or non-numeric module becomes -1 and is passed on as is; save runs after
			// every remove.
			smart.remove(xd.getInt("/params/module", -1));
			smart.save();
		});
		// the platform's answers to /talk/device/query and /talk/sip/query
		map.put("/smart/talk/device/query", xd -> {
			// Stored as raw text; a missing element stores null.
			sys.query.d600.host = xd.getText("/params/host");
			sys.query.d600.ip = xd.getText("/params/ip");
		});
		map.put("/smart/talk/sip/query", xd -> sys.query.sip.url = xd.getText("/params/url"));
		// lift status, the event_url "/elev/join" given to /talk/sip/sendto
		map.put("/smart/elev/join", xd -> {
			int i = xd.getInt("/params/elev", -1);
			// Rejects missing, negative or out-of-range lift indexes before touching sys.elev.
			if (i < 0 || i >= sys.elev.length) return;
			sys.elev[i].display = xd.getText("/params/display");
			// An absent or non-numeric sign defaults to 1, and direct defaults to 0.
			sys.elev[i].sign = xd.getInt("/params/sign", 1);
			sys.elev[i].direct = xd.getInt("/params/direct", 0);
			// refresh is set last, after the new values are in place.
			sys.elev[i].refresh = true;
		});
	}

	private static void web(dxml xd, String url, boolean data)
	{
		// The module defaults to 0 when absent.
		int m = xd.getInt("/params/module", 0);
		dxml r = new dxml();
		if (data)
			smart.load_web_data(m, r);
		else
			smart.load_web_conf(m, r);
		String to = xd.getText("/params/reply");
		// Sent through a new dmsg; once dmsg.start has run, it leaves from the registered socket.
		new dmsg().to(to != null ? to : url, r.toString());
	}

	/** Called by dmsg's receiver for each message; unknown URLs are dropped. */
	public static void process(String url, String body)
	{
		handler h = map.get(url);
		// The body is parsed even when it is empty or not XML; a failed parse leaves an empty
		// dxml, so the handlers' getters return null or their defaults.
		if (h != null) h.on(new dxml(body));
	}
}
