/*
 * Holds the panel's static runtime state in three groups: the talk address that load reads from
 * sys.xml, three lift status slots, and the query answers. Only talk is filled here. The elev and
 * query fields are volatile, so a write from one thread is seen by readers on others.
 */
package cn.ss.dswp.lcyh.util.v700;

import java.io.File;

/** The panel's identity (talk), the lift status (elev) and the platform's query answers (query). */
public class sys
{
	/** The panel's config file, in the directory of smart.url; root element "sys". */
	public static String url = new File(smart.url).getParent() + "/sys.xml";

	public static class talk_c
	{
		public int building = 1;
		public int unit = 1;
		public int floor = 1;
		public int family = 1;
		/** 0: this panel drives the modules; above 0 it sends its commands to the master. */
		public int dcode = 0;
	}
	public static talk_c talk = new talk_c();

	public static class elev_c
	{
		public volatile String display = "";
		/** -1 for negative floors */
		public volatile int sign = 1;
		/** 0 idle, 1 up, 2 down, 3 arrived */
		public volatile int direct = 0;
		public volatile boolean refresh = false;
	}
	/**
	 * Three slots, indexed 0 to 2; each starts with empty text, positive sign and direction idle.
	 */
	public static elev_c[] elev = { new elev_c(), new elev_c(), new elev_c() };

	public static class query_c
	{
		public static class sip_c { public volatile String url = null; }
		public static class d600_c { public volatile String host = null; public volatile String ip = null; }
		public sip_c sip = new sip_c();
		public d600_c d600 = new d600_c();
	}
	public static query_c query = new query_c();

	/** Reads /sys/talk/{building,unit,floor,family,dcode}; a missing file or key keeps the default. */
	public static void load()
	{
		dxml xd = new dxml();
		// If the load fails, every talk field keeps its current value, not only the defaults.
		if (!xd.load(url)) return;
		talk.building = xd.getInt("/sys/talk/building", talk.building);
		talk.unit = xd.getInt("/sys/talk/unit", talk.unit);
		talk.floor = xd.getInt("/sys/talk/floor", talk.floor);
		talk.family = xd.getInt("/sys/talk/family", talk.family);
		talk.dcode = xd.getInt("/sys/talk/dcode", talk.dcode);
	}
}
