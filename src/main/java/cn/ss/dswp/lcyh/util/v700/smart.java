/*
 * Holds smart-home zone configuration and live device state, and routes control commands to
 * protocol drivers from inside an Android service. Commands arrive as XML through rControl, which
 * records the new state in data and enqueues a smart_ctrl. IoctlThread drains that queue through
 * smart_control and hands each command to ioctl. ioctl either forwards it as XML to
 * /talk/slave/smart/control when sys.talk.dcode is above zero, or calls a Smart600 or Smart700
 * driver. The same thread polls the drivers for status, querying a zone only within 10 seconds of
 * join last stamping its qTimeout. load must run before the threads start, because ioctl.start
 * inside it creates the drivers they call.
 */
package cn.ss.dswp.lcyh.util.v700;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.ss.dswp.lcyh.util.protocol.Smart600;
import cn.ss.dswp.lcyh.util.protocol.Smart700;
import cn.ss.dswp.lcyh.util.protocol.SmartIF;

import java.util.LinkedList;
import java.util.Queue;

public class smart extends Service
{
	//////////////////////////////////////////////////////////////////////////////////////////////////
	public static String url = "/dnake/cfg/smart.xml";
	/**
	 * Set to the running service in onCreate and null before that.
	 */
	public static Context ctx = null;
	/**
	 * Created by load if still null; load_conf returns without effect while it is null.
	 */
	public static conf_c conf = null;
	/**
	 * Created by load if still null; load_data returns without effect while it is null.
	 */
	public static data_c data = null;
	
	/**
	 * Pending commands, always touched under queue_lock: the static producers scene(), light() and
	 * the rest offer to it, and smart_control polls from it.
	 */
	public static Queue<smart_ctrl> queue = new LinkedList<smart_ctrl>();
	/**
	 * Per-module time in ms of the last accepted join, indexed like smart_zone (20 entries);
	 * IoctlThread polls a zone only while its stamp is under 10 s old and zeroes stale stamps.
	 */
	public static long[] qTimeout = new long[20];
	private static Object queue_lock = new Object();
	
	//protocol: 0-600, 1-700
	public static int protocol = 1;
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	public static class conf_c
	{
		/**
		 * Number of zones in use; load, save and remove only touch zone[0..max-1], and load_conf
		 * accepts values from 0 to 20.
		 */
		public int max = 4;
		public zone_c[] zone = null;
		
		/**
		 * @breif 构造
		 */
		public conf_c()
		{
			max = 4;
			// All 20 slots are allocated whatever max is, so max can grow without reallocating;
			// only the first four get distinct default types 0 to 3.
			zone = new zone_c[20];
			for (int i = 0; i < zone.length; i++)
				zone[i] = new zone_c();
			zone[0].type = 0;
			zone[1].type = 1;
			zone[2].type = 2;
			zone[3].type = 3;
		}
		
		/**
		 * Name and the eight light texts stay null unless loaded, and save leaves null ones out of
		 * the file.
		 */
		public class zone_c
		{
			public int type = 0;
			public String name = null; //模块自命名
			public int[] light = new int[8];
			public String[] light_t = new String[8];
		};
	};
	
	/**
	 * Live state: scene and power are global, while each of the 20 zones has 8 light states, 2
	 * curtain states, 2 air states and two heater flags.
	 */
	public static class data_c
	{
		public class zone_c
		{
			public class light_c
			{
				public int[] onoff = new int[8];
			};
			public light_c light = new light_c();
			
			public class curtain_c
			{
				public int[] onoff = new int[2];
			};
			public curtain_c curtain = new curtain_c();
			
			public class air_c
			{
				public int[] onoff = new int[2];
			};
			public air_c air = new air_c();
			
			public int fHeater = 0;
			public int wHeater = 0;
		};
		
		public int scene = 0;
		public int power = 0;
		
		public zone_c[] zone = null;
		
		/**
		 * @breif 构造
		 */
		public data_c()
		{
			zone = new zone_c[20];
			for (int i = 0; i < zone.length; i++)
				zone[i] = new zone_c();
		}
	};
	
	//////////////////////////////////////////////////////////////////////////////////////////////
	public static class ioctl
	{
		/**
		 * One global driver for scene, power, status and zigbee calls, plus one per zone indexed
		 * by zone number; both are null until start runs.
		 */
		public static SmartIF smart_global = null;
		public static SmartIF[] smart_zone = null;

		/**
		 * protocol 0 selects Smart600 and any other value Smart700; existing instances are kept,
		 * so changing protocol after the first call has no effect.
		 */
		public static void start()
		{
			if (protocol == 0)
			{
				if (smart_global == null)
				{
					smart_global = new Smart600();
				}
				if (smart_zone == null)
				{
					smart_zone = new SmartIF[20];
					for (int i = 0; i < smart_zone.length; i++)
						smart_zone[i] = new Smart600();
				}
			}
			else
			{
				if (smart_global == null)
				{
					smart_global = new Smart700();
				}
				if (smart_zone == null)
				{
					smart_zone = new SmartIF[20];
					for (int i = 0; i < smart_zone.length; i++)
						smart_zone[i] = new Smart700();
				}
			}
		}
		
		/**
		 * Each control method here splits the same way: with sys.talk.dcode above zero the command
		 * is rebuilt as XML and passed to dmsg for /talk/slave/smart/control, otherwise the driver
		 * is called directly. The keys match what rControl reads, e.g. light sends its index as
		 * /params/light while curtain and air use /params/index.
		 */
		public static void scene(int mode)
		{
			if (sys.talk.dcode > 0)
			{
				dmsg mr = new dmsg();
				dxml xd = new dxml();
				
				xd.setText("/params/cmd", "scene");
				xd.setInt("/params/mode", mode);
				
				mr.to("/talk/slave/smart/control", xd.toString());
			}
			else 
				smart_global.scene(mode);
		};
		
		public static void curtain(int zone, int index, int onoff)
		{
			if (sys.talk.dcode > 0)
			{
				dmsg mr = new dmsg();
				dxml xd = new dxml();
				
				xd.setText("/params/cmd", "curtain");
				xd.setInt("/params/module", zone);
				xd.setInt("/params/index", index);
				xd.setInt("/params/onoff", onoff);
				
				mr.to("/talk/slave/smart/control", xd.toString());
			}
			else
			{
				// An out-of-range zone is dropped silently; the bound is checked only on the local
				// branch, so a forwarded command carries the zone unchanged.
				if (zone >= 0 && zone < smart_zone.length)
					smart_zone[zone].curtain(zone, index, onoff);
			}
		}
		
		public static void light(int zone, int index, int onoff)
		{
			if (sys.talk.dcode > 0)
			{
				dmsg mr = new dmsg();
				dxml xd = new dxml();
				
				xd.setText("/params/cmd", "light");
				xd.setInt("/params/module", zone);
				xd.setInt("/params/light", index);
				xd.setInt("/params/onoff", onoff);
				
				mr.to("/talk/slave/smart/control", xd.toString());
			}
			else
			{
				if (zone >= 0 && zone < smart_zone.length)
					smart_zone[zone].light(zone, index, onoff);
			}
		}
		
		public static void air(int zone, int index, int onoff)
		{
			if (sys.talk.dcode > 0)
			{
				dmsg mr = new dmsg();
				dxml xd = new dxml();
				
				xd.setText("/params/cmd", "air");
				xd.setInt("/params/module", zone);
				xd.setInt("/params/index", index);
				xd.setInt("/params/onoff", onoff);
				
				mr.to("/talk/slave/smart/control", xd.toString());
			}
			else
			{
				if (zone >= 0 && zone < smart_zone.length)
					smart_zone[zone].air(zone, index, onoff);
			}
		}
		
		public static void fHeater(int zone, int onoff)
		{
			if (sys.talk.dcode > 0)
			{
				dmsg mr = new dmsg();
				dxml xd = new dxml();
				
				xd.setText("/params/cmd", "fHeater");
				xd.setInt("/params/module", zone);
				xd.setInt("/params/onoff", onoff);
				
				mr.to("/talk/slave/smart/control", xd.toString());
			}
			else
			{
				if (zone >= 0 && zone < smart_zone.length)
					smart_zone[zone].fHeater(zone, onoff);
			}
		}
		
		public static void wHeater(int zone, int onoff)
		{
			if (sys.talk.dcode > 0)
			{
				dmsg mr = new dmsg();
				dxml xd = new dxml();
				
				xd.setText("/params/cmd", "wHeater");
				xd.setInt("/params/module", zone);
				xd.setInt("/params/onoff", onoff);
				
				mr.to("/talk/slave/smart/control", xd.toString());
			}
			else
			{
				if (zone >= 0 && zone < smart_zone.length)
					smart_zone[zone].wHeater(zone, onoff);
			}
		}
		
		public static void power(int onoff)
		{
			if (sys.talk.dcode > 0)
			{
				dmsg mr = new dmsg();
				dxml xd = new dxml();
				
				xd.setText("/params/cmd", "power");
				xd.setInt("/params/onoff", onoff);
				
				mr.to("/talk/slave/smart/control", xd.toString());
			}
			else
				smart_global.power(onoff);
		}
		
		/**
		 * Zigbee calls never forward and go straight to the global driver, so ioctl.start must
		 * have run first.
		 */
		public static void zigbee_mode(int mode)
		{
			smart_global.zigbee_mode(mode);
		}
		
		public static void zigbee_reset()
		{
			smart_global.zigbee_reset();
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	public static void load()
	{
		// Creates conf and data if missing and starts the drivers before reading zones 0..max-1
		// from url; if the file cannot be loaded, save writes the current default configuration so
		// the file exists next time.
		dxml xd;
		if (null == conf) conf = new conf_c();
		if (null == data) data = new data_c();
		
		//start module
		ioctl.start();
		//load config
		xd = new dxml();
		if (xd.load(url))
		{
			// Example: a file with max 2 fills zone0 and zone1 only; zones 2 to 19 keep
			// constructor defaults, and missing int keys read as 0.
			conf.max = xd.getInt("/smart/max", 4);
			for (int i = 0; i < conf.max; i++)
			{
				String _n = "";
				
				_n = "/smart/zone" + i + "/type";
				conf.zone[i].type = xd.getInt(_n, 0);
				
				_n = "/smart/zone" + i + "/name";
				conf.zone[i].name = xd.getText(_n);
				
				for (int j = 0; j < 8; j++)
				{
					_n = "/smart/zone" + i + "/light" + j;
					conf.zone[i].light[j] = xd.getInt(_n, 0);
					
					_n = "/smart/zone" + i + "/light_t" + j;
					conf.zone[i].light_t[j] = xd.getText(_n);
				}
			}
		}
		else
			save();
	}
	
	public static void save()
	{
		// Writes max and every in-use zone; names and light texts are written only when non-null,
		// so those keys are simply absent for unset values.
		dxml xd = new dxml();
		xd.setInt("/smart/max", conf.max);
		
		for (int i = 0; i < conf.max; i++)
		{
			xd.setInt("/smart/zone" + i + "/type", conf.zone[i].type);
			if (null != conf.zone[i].name)
			{
				xd.setText("/smart/zone" + i + "/name", conf.zone[i].name);
			}
			
			for (int j = 0; j < 8; j++)
			{
				xd.setInt("/smart/zone" + i + "/light" + j, conf.zone[i].light[j]);
				if (null != conf.zone[i].light_t[j])
					xd.setText("/smart/zone" + i + "/light_t" + j, conf.zone[i].light_t[j]);
			}
		}
		
		xd.save(url);
	}
	
	/**
	 * True only for 0..length-1; used to guard every array index that comes from outside.
	 */
	private static boolean inRange(int value, int length)
	{
		return value >= 0 && value < length;
	}
	
	/**
	 * Shifts the zones after index down by one and shrinks max, without saving. Example with max 4
	 * and remove(1): zone[1] takes old zone[2], zone[2] takes old zone[3], then slot 3 is replaced
	 * and max becomes 3. An index outside 0..max-1 is ignored.
	 */
	public static void remove(int index)
	{
		if (index < 0 || index >= conf.max) return;
		
		for (; index < conf.max - 1; index++)
			conf.zone[index] = conf.zone[index+1];
		// The freed last slot gets a zone of its own, no longer shared with the one before it.
		conf.zone[index] = conf.new zone_c();
		conf.max--;
	}
	
	public static void setScene(int mode)
	{
		// 0xFF is never stored; a new scene marks data index 0, since scene belongs to no zone.
		if (mode == 0xFF) return;
		
		if (data.scene != mode)
		{
			data.scene = mode;
			
			slaves.setDataMark(0);
		}
	}
	
	public static void setLight(int zone, int index, int onoff)
	{
		if (!inRange(zone, data.zone.length) || !inRange(index, data.zone[zone].light.onoff.length)) return;
		// Stores and marks the zone only when the value changes, so repeating the same state sets
		// no mark; setCurtain follows the same rule.
		if (data.zone[zone].light.onoff[index] != onoff)
		{
			data.zone[zone].light.onoff[index] = onoff;
			
			slaves.setDataMark(zone);
		}
	}
	public static void setCurtain(int zone, int index, int onoff)
	{
		if (!inRange(zone, data.zone.length) || !inRange(index, data.zone[zone].curtain.onoff.length)) return;
		if (data.zone[zone].curtain.onoff[index] != onoff)
		{
			data.zone[zone].curtain.onoff[index] = onoff;
			
			slaves.setDataMark(zone);
		}
	}
	public static void setAir(int zone, int index, int onoff)
	{
		// Unlike setLight and setCurtain, this and the heater and power setters store
		// unconditionally and set no data mark.
		if (!inRange(zone, data.zone.length) || !inRange(index, data.zone[zone].air.onoff.length)) return;
		data.zone[zone].air.onoff[index] = onoff;
	}
	
	public static void setFHeater(int zone, int onoff)
	{
		if (!inRange(zone, data.zone.length)) return;
		data.zone[zone].fHeater = onoff;
	}
	
	public static void setWHeater(int zone, int onoff)
	{
		if (!inRange(zone, data.zone.length)) return;
		data.zone[zone].wHeater = onoff;
	}
	
	public static void setPower(int onoff)
	{
		data.power = onoff;
	}
	
	public static void load_conf(dxml xd)
	{
		if (null == conf) return;
		
		// /params/index is taken as the new zone count and applied only within 0..20; absent, it
		// defaults to the current max and nothing changes.
		int _max = xd.getInt("/params/index", conf.max);
		if (_max >= 0 && _max <= conf.zone.length)
			conf.max = _max;
		// Then one zone (0 when /params/zone is absent) gets its type and eight light values; each
		// absent key keeps the current value because that value is the default.
		int _z = xd.getInt("/params/zone", 0);
		if (!inRange(_z, conf.zone.length)) return;
		conf.zone[_z].type = xd.getInt("/params/type", conf.zone[_z].type);
		for (int i = 0; i < 8; i++)
		{
			String _n = "/params/light/t"+i;
			conf.zone[_z].light[i] = xd.getInt(_n, conf.zone[_z].light[i]);
		}
	}
	
	public static void load_data(dxml xd)
	{
		if (null == data) return;
		
		// Reads scene plus the eight light and two curtain states of one zone, keeping current
		// values for absent keys; air, heaters and power are not read.
		data.scene = xd.getInt("/params/scene", data.scene);
		int _z = xd.getInt("/params/zone", 0);
		if (!inRange(_z, data.zone.length)) return;
		for (int i = 0; i < 8; i++)
		{
			String _n = "/params/light/s"+i;
			data.zone[_z].light.onoff[i] = xd.getInt(_n, data.zone[_z].light.onoff[i]);
		}
		data.zone[_z].curtain.onoff[0] = xd.getInt("/params/curtain/s0", data.zone[_z].curtain.onoff[0]);
		data.zone[_z].curtain.onoff[1] = xd.getInt("/params/curtain/s1", data.zone[_z].curtain.onoff[1]);
	}
	
	public static void load_web_conf(int module, dxml xd)
	{
		// Writes one zone's configuration with the key layout load_conf reads, plus fixed maxima
		// of 8 lights and 2 curtains.
		if (!inRange(module, conf.zone.length)) return;
		xd.setInt("/params/zone", module);
		xd.setInt("/params/type", conf.zone[module].type);
		
		xd.setInt("/params/light/max", 8);
		for (int i = 0; i < 8; i++)
		{
			String _n = "/params/light/t"+i;
			xd.setInt(_n, conf.zone[module].light[i]);
		}
		
		xd.setInt("/params/curtain/max", 2);
	}
	
	public static void load_web_data(int module, dxml xd)
	{
		// Writes scene and one zone's light and curtain states with the keys load_data reads.
		if (!inRange(module, data.zone.length)) return;
		xd.setInt("/params/scene", data.scene);
		for (int i = 0; i < 8; i++)
		{
			String _n = "/params/light/s"+i;
			xd.setInt(_n, data.zone[module].light.onoff[i]);
		}
		xd.setInt("/params/curtain/s0", data.zone[module].curtain.onoff[0]);
		xd.setInt("/params/curtain/s1", data.zone[module].curtain.onoff[1]);
	}
	
	public static void rControl(dxml xd)
	{
		// Dispatches on /params/cmd; each state command is range-checked, recorded in data by its
		// set method, then queued for IoctlThread. Unknown commands are ignored, and absent module
		// or index values default to 0.
		String _cmd = xd.getText("/params/cmd");
		
		if (_cmd.equals("scene"))
		{
			int _mode = xd.getInt("/params/mode", 0);
			
			//置位本地标志
			setScene(_mode);
			
			//协议转换 并刷新输出缓存
			scene(_mode);
		}
		else if (_cmd.equals("light"))
		{
			int _m = xd.getInt("/params/module", 0);
			int _k = xd.getInt("/params/light", 0);
			int _o = xd.getInt("/params/onoff", 0);
			// This check also keeps a bad index out of the queue, since light() enqueues without
			// checking.
			if (!inRange(_m, data.zone.length) || !inRange(_k, data.zone[_m].light.onoff.length)) return;
			
			//置位本地标志
			setLight(_m, _k, _o);
			
			//协议转换 并刷新输出缓存
			light(_m, _k, _o);
		}
		else if (_cmd.equals("curtain"))
		{
			int _m = xd.getInt("/params/module", 0);
			int _k = xd.getInt("/params/index", 0);
			int _o = xd.getInt("/params/onoff", 0);
			
			if (!inRange(_m, data.zone.length) || !inRange(_k, data.zone[_m].curtain.onoff.length)) return;
			
			//置位本地标志
			setCurtain(_m, _k, _o);
			
			//协议转换 并刷新输出缓存
			curtain(_m, _k, _o);
		}
		else if (_cmd.equals("air"))
		{
			int _m = xd.getInt("/params/module", 0);
			int _k = xd.getInt("/params/index", 0);
			int _o = xd.getInt("/params/onoff", 0);
			
			if (!inRange(_m, data.zone.length) || !inRange(_k, data.zone[_m].air.onoff.length)) return;
			
			//置位本地标志
			setAir(_m, _k, _o);
			
			//协议转换 并刷新输出缓存
			air(_m, _k, _o);
		}
		else if (_cmd.equals("join"))
		{
			//刷新入网信息
			join(xd.getInt("/params/module", 0));
		}
		else if (_cmd.equals("fHeater"))
		{
			int _m = xd.getInt("/params/module", 0);
			int _onoff = xd.getInt("/params/onoff", 0);
			
			if (!inRange(_m, data.zone.length)) return;
			
			//置位本地标志
			setFHeater(_m, _onoff);

			//协议转换 并刷新输出缓存
			fHeater(_m, _onoff);
		}
		else if (_cmd.equals("wHeater"))
		{
			int _m = xd.getInt("/params/module", 0);
			int _onoff = xd.getInt("/params/onoff", 0);
			
			if (!inRange(_m, data.zone.length)) return;
			
			//置位本地标志
			setWHeater(_m, _onoff);

			//协议转换 并刷新输出缓存
			wHeater(_m, _onoff);
		}
		else if (_cmd.equals("power"))
		{
			// power carries no zone or index, so it has no range check.
			int _onoff = xd.getInt("/params/onoff", 0);
			
			//置位本地标志
			setPower(_onoff);
			
			//协议转换 并刷新输出缓存
			power(_onoff);
		}
	}
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// Function: drain the IO cmd queue and dispatch each command to ioctl				//
	//////////////////////////////////////////////////////////////////////////////////////////////////
	public static void smart_control()
	{
		// Drains every queued command in FIFO order; queue_lock is held through each ioctl call,
		// so producers wait until the whole drain ends. Commands with an unknown cmd are
		// discarded.
		smart_ctrl _ctrl = null;
		
		synchronized(queue_lock)
		{
			while (null != (_ctrl = queue.poll()))
			{
				if (_ctrl.cmd.equals("scene"))
				{
					ioctl.scene(_ctrl.scene.mode);
				}
				else if (_ctrl.cmd.equals("light"))
				{
					ioctl.light(_ctrl.light.zone, _ctrl.light.index, _ctrl.light.onoff);
				}
				else if (_ctrl.cmd.equals("curtain"))
				{
					ioctl.curtain(_ctrl.curtain.zone, _ctrl.curtain.index, _ctrl.curtain.onoff);
				}
				else if (_ctrl.cmd.equals("air"))
				{
					ioctl.air(_ctrl.air.zone, _ctrl.air.index, _ctrl.air.onoff);
				}
				else if (_ctrl.cmd.equals("fHeater"))
				{
					ioctl.fHeater(_ctrl.fHeater.zone, _ctrl.fHeater.onoff);
				}
				else if (_ctrl.cmd.equals("wHeater"))
				{
					// wHeater() stores its zone and state in the fHeater record, so they are read
					// back from there.
					ioctl.wHeater(_ctrl.fHeater.zone, _ctrl.fHeater.onoff);
				}
				else if (_ctrl.cmd.equals("power"))
				{
					ioctl.power(_ctrl.power.onoff);
				}
			}
		}
	}
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// Function: handle a module join request							//
	//////////////////////////////////////////////////////////////////////////////////////////////////
	public static void join(int module)
	{
		// Requests are accepted at most once per 3000 ms per module. With dcode 0 the stamp is
		// refreshed: stamps at 0 and 4000 ms, a request at 2000 ms ignored, polling continuing
		// until 14000 ms. Otherwise the join is forwarded, and since no stamp is written each such
		// call passes the check.
		if (!inRange(module, smart.qTimeout.length)) return;
		
		// 判断时间间隔是否为3秒 未收到信息的情况下
		if ( Math.abs( System.currentTimeMillis() - smart.qTimeout[module]) >= 3000 )
		{
			if (sys.talk.dcode == 0) //通讯对讲从机
			{
				smart.qTimeout[module] = System.currentTimeMillis();
			}
			else  //单机 or 主机
			{
				dxml xd = new dxml();
				dmsg mr = new dmsg();
				
				xd.setText("/params/cmd", "join");
				xd.setInt("/params/module", module);
				
				mr.to("/talk/slave/smart/control", xd.toString());
			}
		}
	}
	
	public static void scene(int mode)
	{
		// The producers build a fresh smart_ctrl, fill cmd and its matching record, and offer it
		// under queue_lock; they never call the drivers, which IoctlThread does on its next drain.
		smart_ctrl _ctrl = new smart_ctrl();
		
		_ctrl.cmd = "scene";
		_ctrl.scene.mode = mode;
		
		synchronized(queue_lock)
		{
			queue.offer(_ctrl);
		}
	}
	
	public static void curtain(int zone, int index, int onoff)
	{
		smart_ctrl _ctrl = new smart_ctrl(); 
		
		_ctrl.cmd = "curtain";
		_ctrl.curtain.zone = zone;
		_ctrl.curtain.index = index;
		_ctrl.curtain.onoff = onoff;
		
		synchronized(queue_lock)
		{
			queue.offer(_ctrl);
		}
	}
	
	public static void light(int zone, int index, int onoff)
	{
		smart_ctrl _ctrl = new smart_ctrl();
		
		_ctrl.cmd = "light";
		_ctrl.light.zone = zone;
		_ctrl.light.index = index;
		_ctrl.light.onoff = onoff;
		
		synchronized(queue_lock)
		{
			queue.offer(_ctrl);
		}
	}
	
	public static void air(int zone, int index, int onoff)
	{
		smart_ctrl _ctrl = new smart_ctrl();
		
		_ctrl.cmd = "air";
		_ctrl.air.zone = zone;
		_ctrl.air.index = index;
		_ctrl.air.onoff = onoff;
		
		synchronized(queue_lock)
		{
			queue.offer(_ctrl);
		}
	}
	
	public static void fHeater(int zone, int onoff)
	{
		smart_ctrl _ctrl = new smart_ctrl();
		
		_ctrl.cmd = "fHeater";
		_ctrl.fHeater.zone = zone;
		_ctrl.fHeater.onoff = onoff;
		
		synchronized(queue_lock)
		{
			queue.offer(_ctrl);
		}
	}
	
	public static void wHeater(int zone, int onoff)
	{
		smart_ctrl _ctrl = new smart_ctrl();
		
		_ctrl.cmd = "wHeater";
		_ctrl.fHeater.zone = zone;
		_ctrl.fHeater.onoff = onoff;
		
		synchronized(queue_lock)
		{
			queue.offer(_ctrl);
		}
	}
	
	public static void power(int onoff)
	{
		smart_ctrl _ctrl = new smart_ctrl();
		
		_ctrl.cmd = "power";
		_ctrl.power.onoff = onoff;
		
		synchronized(queue_lock)
		{
			queue.offer(_ctrl);
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	public static class smart_ctrl
	{
		/**
		 * A smart_ctrl carries every sub-record, but only the one named by cmd is filled; the rest
		 * stay zero.
		 */
		public class __light
		{
			public int zone;
			public int index;
			public int onoff;
		};
		public class __curtain
		{
			public int zone;
			public int index;
			public int onoff;
		};
		public class __air
		{
			public int zone;
			public int index;
			public int onoff;
		};
		public class __scene
		{
			public int mode;
		};
		public class __fHeater
		{
			public int zone;
			public int onoff;
		};
		public class __power
		{
			public int onoff;
		};
		
		public String cmd;
		public __light light = new __light();
		public __curtain curtain = new __curtain();
		public __air air = new __air();
		public __scene scene = new __scene();
		public __fHeater fHeater = new __fHeater(); //shared by fHeater and wHeater
		public __power power = new __power();
	};
//////////////////////////////////////////////////////////////////////////////////////////////////
	public static class SyncThread implements Runnable
	{
		@Override
		public void run()
		{
			// Calls slaves.process about every 100 ms; an interrupt is printed and the loop
			// carries on, so the thread never ends.
			for(;;)
			{
				//同步耗时操作
				slaves.process();
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	public static class IoctlThread implements Runnable
	{
		/**
		 * Period of the global qAIO status query; INQ_LIGHT_MS is the period of the per-zone
		 * sweep.
		 */
		static final int INQ_STATUS_MS = 500;
		static final int INQ_LIGHT_MS = 1000;
		
		@Override
		public void run()
		{
			//io操作耗时操作
			long _lSync = 0;
			// Both timestamps start at 0, so the first pass runs the status query and the sweep at
			// once.
			long _lLight = 0;
			for(;;)
			{
				smart_control();
				
				if( Math.abs(System.currentTimeMillis() - _lSync) >= INQ_STATUS_MS )
				{
					ioctl.smart_global.qAIO();
					
					_lSync = System.currentTimeMillis();
				}
				
				if( Math.abs(System.currentTimeMillis() - _lLight) >= INQ_LIGHT_MS )
				{
					boolean _global = true;
					// Joined zones get eight light queries, two curtain queries and both heater
					// queries; smart_control runs before each light and curtain query so a queued
					// command waits for about one query rather than a whole sweep.
					for(int i=0; i<ioctl.smart_zone.length; i++)
					{
						if( Math.abs(System.currentTimeMillis() - qTimeout[i]) < 10*1000)
						{
							smart_control();
							if(_global)
							{
								// Scene and power are global, so they are queried once per sweep,
								// with the first zone that has joined.
								_global = false;
								ioctl.smart_global.qScene();
								ioctl.smart_global.qPower();
							}
							
							for(int j=0; j<8; j++)
							{
								smart_control();
								ioctl.smart_zone[i].qLight(i, j);
							}
							
							for(int j=0; j<2; j++)
							{
								smart_control();
								ioctl.smart_zone[i].qCurtain(i, j);
							}
							ioctl.smart_zone[i].qFHeater(i);
							ioctl.smart_zone[i].qWHeater(i);
						}
						else
						{
							// A zero stamp lies far in the past, so the zone stays unpolled and
							// join's 3 s check passes on its next request.
							qTimeout[i] = 0;
						}
					}
					
					_lLight = System.currentTimeMillis();
				}
				
				try
				{
					// Pause between passes, which also bounds how long a queued command waits
					// while the thread is idle.
					Thread.sleep(80);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	//////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means clients cannot bind; the service only runs when started.
		return null;
	}
	/*******************************************************************************
	 * @breif 初始化
	 ******************************************************************************/	
	@Override
	public void onCreate()
	{
		// Order matters: smart.load runs before both threads start because IoctlThread
		// dereferences the drivers that ioctl.start creates, and devent.boot is set only after the
		// threads are running.
		super.onCreate();
		
		//初始化配置和数据
		ctx = this;
		
		dmsg.start("/smart");
		
		devent.setup();
		
		vt_uart.load();
		
		smart.load();
		
		sys.load();
		
		vt_uart.start();

		slaves.setMarks();
		dmsg mr = new dmsg();
		// Sends /talk/slave/reset with no body after slaves.setMarks has run.
		mr.to("/talk/slave/reset", null);
		
		//启动读取线程
		SyncThread syncThread = new SyncThread();
		new Thread(syncThread).start();
		
		//启动IO控制线程
		IoctlThread ioctl = new IoctlThread();
		new Thread(ioctl).start();
		
		devent.boot = true;
	}
}
