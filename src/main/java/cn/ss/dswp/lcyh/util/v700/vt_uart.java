/*
 * Wraps the serial device as a pair of file streams. load reads the device path and the alarm-poll
 * switch from uart.xml, start opens the device, and tx and rx then write to it and poll it. The
 * stream fields are replaced only inside the synchronized start. tx and rx copy them into locals
 * first, so a restart during a call closes a stream they still hold, which ends in their
 * IOException paths, rather than nulling it under them.
 */
package cn.ss.dswp.lcyh.util.v700;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** The serial port to the smart modules. Without an open device tx does nothing and rx returns -1. */
public class vt_uart
{
	/** The UART config file, in the directory of smart.url: /uart/dev, /uart/eCtrl/enable. */
	public static String url = new File(smart.url).getParent() + "/uart.xml";
	public static String dev = "/dev/ttyS1";
	/** How long rx waits for the first bytes, in ms. */
	public static int wait = 60;

	public static class eCtrl
	{
		/** 1 polls the alarm inputs (Smart700.qAIO). */
		public static int enable = 0;
	}

	private static FileInputStream in = null;
	private static FileOutputStream out = null;

	public static void load()
	{
		dxml xd = new dxml();
		if (!xd.load(url)) return;
		String d = xd.getText("/uart/dev");
		if (d != null) dev = d;
		eCtrl.enable = xd.getInt("/uart/eCtrl/enable", eCtrl.enable);
	}

	public static synchronized void start()
	{
		try {
			// Closing the previous pair first lets start be called again to reopen after a failure
			// or after dev changes.
			if (in != null) in.close();
			if (out != null) out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		in = null;
		out = null;
		try {
			// input first: a missing device fails here instead of being created as a file
			FileInputStream i = new FileInputStream(dev);
			out = new FileOutputStream(dev);
			in = i;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void tx(byte[] data, int len)
	{
		FileOutputStream o = out;
		if (o == null) return;
		try {
			o.write(data, 0, len);
			o.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Reads what has arrived, up to max bytes, waiting up to `wait` ms; 0 when none, -1 on no device. */
	public static int rx(byte[] data, int max)
	{
		FileInputStream i = in;
		if (i == null) return -1;
		// With wait at 60, bytes arriving 30 ms in are returned at once; if nothing arrives, about
		// twelve 5 ms sleeps pass and 0 is returned.
		long end = System.currentTimeMillis() + wait;
		try {
			for (;;) {
				int a = i.available();
				if (a > 0) return i.read(data, 0, Math.min(a, max));
				if (System.currentTimeMillis() >= end) return 0;
				Thread.sleep(5);
			}
		} catch (IOException | InterruptedException e) {
			return -1;
		}
	}
}
