/*
 * Keeps a config flag and a data flag for each of 20 zones and posts the marked zones to the slave
 * panels. setMarks and setDataMark raise flags under the class lock. process copies and clears
 * both arrays under that same lock, then builds and sends one XML message per marked zone outside
 * the lock, so a mark raised during sending is kept for the next pass.
 */
package cn.ss.dswp.lcyh.util.v700;

/**
 * Syncs the zones' config and data to the slave panels: each marked zone below conf.max goes to
 * CONF_URL / DATA_URL in the shape smart.load_conf / load_data read there.
 */
public class slaves
{
	public static final String CONF_URL = "/talk/slave/smart/conf";
	public static final String DATA_URL = "/talk/slave/smart/data";

	private static final boolean[] confMark = new boolean[20];
	private static final boolean[] dataMark = new boolean[20];

	public static synchronized void setMarks()
	{
		for (int i = 0; i < 20; i++)
			confMark[i] = dataMark[i] = true;
	}

	public static synchronized void setDataMark(int zone)
	{
		if (zone >= 0 && zone < 20) dataMark[zone] = true;
	}

	public static void process()
	{
		// Returns before touching the marks, so flags raised before smart has config and data
		// survive until it does.
		if (smart.conf == null || smart.data == null) return;
		boolean[] c, d;
		synchronized (slaves.class)
		{
			c = confMark.clone();
			d = dataMark.clone();
			for (int i = 0; i < 20; i++)
				confMark[i] = dataMark[i] = false;
		}
		dmsg mr = new dmsg();
		for (int i = 0; i < smart.conf.max && i < 20; i++)
		{
			if (c[i])
			{
				dxml xd = new dxml();
				xd.setInt("/params/index", smart.conf.max);
				smart.load_web_conf(i, xd);
				mr.to(CONF_URL, xd.toString());
			}
			if (d[i])
			{
				dxml xd = new dxml();
				xd.setInt("/params/zone", i);
				smart.load_web_data(i, xd);
				mr.to(DATA_URL, xd.toString());
			}
		}
	}
}
