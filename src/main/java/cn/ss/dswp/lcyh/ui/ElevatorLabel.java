/*
 * Screen for calling up to three elevators and showing their floors. Taps go to appoint or permit,
 * which send a request through the message bus either to a SIP address or to a d600 host; if
 * neither is known, they run query instead. onTimer reads the shared sys.elev state to redraw each
 * floor, plays a sound and toast when a car arrives at this unit's floor, and every two seconds
 * asks for fresh elevator data once the SIP address is known. query clears the known addresses
 * first, so the other calls fall back to querying until those fields are filled again.
 */
package cn.ss.dswp.lcyh.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.util.v700.dmsg;
import cn.ss.dswp.lcyh.util.v700.dxml;
import cn.ss.dswp.lcyh.util.v700.sys;

import java.io.IOException;

/**
 * <p>
 * 描述：电梯
 * <p>
 */
public class ElevatorLabel extends BaseLabel {

    /**
     * Floor display per elevator, indexed 0 to 2 like sys.elev and the elev argument of appoint.
     */
    private TextView[] data;
    /**
     * Last direction seen per elevator; starting at 0 means the first nonzero direction counts as
     * a change.
     */
    private int[] direct = new int[3];
    /**
     * Time of the last appoint call; 0 means none, so the keep-alive check in onTimer stays off
     * until the first call.
     */
    private long appointTime = 0;
    private long lastSendTime = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.elevator);

        // Each up button calls appoint with its elevator index and direction 1, each down button
        // with direction 2, then switches to its pressed image.
        findViewById(R.id.smart_elev1_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appoint(0, 1);
                findViewById(R.id.smart_elev1_up).setBackgroundDrawable(getResources().getDrawable(R.mipmap.elev_up_b));
            }
        });

        findViewById(R.id.smart_elev2_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appoint(1, 1);
                findViewById(R.id.smart_elev2_up).setBackgroundDrawable(getResources().getDrawable(R.mipmap.elev_up_b));
            }
        });

        findViewById(R.id.smart_elev3_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appoint(2, 1);
                findViewById(R.id.smart_elev3_up).setBackgroundDrawable(getResources().getDrawable(R.mipmap.elev_up_b));
            }
        });

        findViewById(R.id.smart_elev1_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appoint(0, 2);
                findViewById(R.id.smart_elev1_down).setBackgroundDrawable(getResources().getDrawable(R.mipmap.elev_down_b));
            }
        });

        findViewById(R.id.smart_elev2_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appoint(1, 2);
                findViewById(R.id.smart_elev2_down).setBackgroundDrawable(getResources().getDrawable(R.mipmap.elev_down_b));
            }
        });

        findViewById(R.id.smart_elev3_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appoint(2, 2);
                findViewById(R.id.smart_elev3_down).setBackgroundDrawable(getResources().getDrawable(R.mipmap.elev_down_b));
            }
        });

        findViewById(R.id.smart_elev_permit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permit();
                findViewById(R.id.smart_elev_permit).setBackgroundDrawable(getResources().getDrawable(R.mipmap.elev_permit_b));
            }
        });

        data = new TextView[3];
        data[0] = findViewById(R.id.smart_elev1_data);
        data[1] = findViewById(R.id.smart_elev2_data);
        data[2] = findViewById(R.id.smart_elev3_data);

        // Run at start so the SIP or d600 addresses are looked up before the first tap.
        query();
    }

    // 播放声音资源的方法
    private MediaPlayer playSound(String sound_src) {
        // Plays the file once and releases the player when it finishes; if setup throws, the
        // player is reset and released at once and null is returned.
        final MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(sound_src);//设置数据源，即你要播放的音频的路径
            mp.prepare();//准备
            mp.setLooping(false);//是否循环播放，true为播放，false为不播放
            mp.start();//开始播放
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                }
            });
            return mp;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mp.reset();
        mp.release();
        return null;
    }

    @Override
    public void onTimer() {
        try {
            for (int i = 0; i < 3; i++) {
                // Checked inside the loop, so a missing array just skips all three elevators for
                // this tick.
                if (sys.elev == null) {
                    continue;
                }

                // Only elevators flagged as refreshed are redrawn; clearing the flag here keeps
                // the same update from being handled twice.
                if (sys.elev[i].refresh) {
                    sys.elev[i].refresh = false;

                    String sdata = sys.elev[i].display;
                    // A sign of -1 shows the display with a leading minus, e.g. 2 becomes -2, and
                    // such floors never pass the arrival check below.
                    if (sys.elev[i].sign == -1)
                        sdata = "-" + sys.elev[i].display;
                    data[i].setText(sdata);

                    if (direct[i] != sys.elev[i].direct) {
                        direct[i] = sys.elev[i].direct;
                        // Direction 3 is treated as arrival: the sound and toast play only when
                        // the shown floor equals this unit's floor, and zeroing appointTime ends
                        // the keep-alive window. A display that is not a number throws here and is
                        // caught at the end.
                        if (direct[i] == 3) {
                            if (sys.elev[i].sign != -1) {
                                if (Integer.parseInt(sys.elev[i].display) == sys.talk.floor) {
                                    String soundPath = "/dnake/bin/prompt/elv_arrival.wav";
                                    playSound(soundPath);
                                    Toast toast = Toast.makeText(this, "电梯到达", Toast.LENGTH_LONG);
                                    toast.show();
                                    appointTime = 0;
                                }
                            }
                        }
                    }
                }
            }

            // 请求到梯信息
            if (sys.query.sip.url != null && Math.abs(System.currentTimeMillis() - lastSendTime) >= 2000) {
                // Sent at most every 2000 ms and only once the SIP address is known; Math.abs
                // keeps requests going if the clock moves backwards.
                lastSendTime = System.currentTimeMillis();

                dxml arg = new dxml();
                dmsg msg = new dmsg();

                arg.setText("/params/to", sys.query.sip.url);
                arg.setText("/params/data/params/event_url", "/elev/join");
                msg.to("/talk/sip/sendto", arg.toString());

                //选梯后2分钟内保活
                if (Math.abs(System.currentTimeMillis() - appointTime) < 120000) {
                    // WakeTask is acquired on each such send while the last appoint is under
                    // 120000 ms, two minutes, old.
                    WakeTask.acquire();
                }
            }
        } catch (Exception e) {
            // Any error in the loop ends this tick's work, including the request above; the next
            // tick starts over.
            Log.e("ElevatorLabel", String.valueOf(e.getMessage()));
        }
    }

    public void query() {
        // Clearing the addresses first makes appoint and permit take their query fallback until
        // replies fill these fields again.
        sys.query.sip.url = null;
        sys.query.d600.host = null;
        sys.query.d600.ip = null;

        dmsg msg = new dmsg();
        dxml arg = new dxml();

        // For building 1 and unit 2, the device name is M00010200000 and the SIP id below is
        // 1029901.
        arg.setText("/params/name", String.format("M%04d%02d00000", sys.talk.building, sys.talk.unit));
        msg.to("/talk/device/query", arg.toString());

        arg = new dxml();
        arg.setText("/params/id", String.format("%d%02d9901", sys.talk.building, sys.talk.unit));
        msg.to("/talk/sip/query", arg.toString());
    }

    public void appoint(int elev, int dir) {
        dmsg msg = new dmsg();
        dxml arg = new dxml();

        // The SIP route carries this unit's floor and family; the d600 route needs both host and
        // ip and sends only elevator and direction.
        if (sys.query.sip.url != null) {
            arg.setText("/params/to", sys.query.sip.url);
            arg.setInt("/params/elev", elev);
            arg.setInt("/params/direct", dir);
            arg.setInt("/params/floor", sys.talk.floor);
            arg.setInt("/params/family", sys.talk.family);
            msg.to("/talk/elev/appoint", arg.toString());
        } else if (sys.query.d600.host != null && sys.query.d600.ip != null) {
            arg.setText("/params/ip", sys.query.d600.ip);
            arg.setInt("/params/elev", elev);
            arg.setInt("/params/direct", dir);
            msg.to("/control/elevator/appoint", arg.toString());
        } else {
            query();
        }
        // Set on every branch, including the re-query, so onTimer's two-minute window starts with
        // any tap.
        appointTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void permit() {
        dmsg msg = new dmsg();
        dxml arg = new dxml();

        // Same routing as appoint, always for elevator 0 and without a direction.
        if (sys.query.sip.url != null) {
            arg.setText("/params/to", sys.query.sip.url);
            arg.setInt("/params/elev", 0);
            arg.setInt("/params/floor", sys.talk.floor);
            arg.setInt("/params/family", sys.talk.family);
            msg.to("/talk/elev/permit", arg.toString());
        } else if (sys.query.d600.host != null) {
            arg.setText("/params/ip", sys.query.d600.ip);
            arg.setInt("/params/elev", 0);
            msg.to("/control/elevator/permit", arg.toString());
        } else {
            query();
        }

    }

}
