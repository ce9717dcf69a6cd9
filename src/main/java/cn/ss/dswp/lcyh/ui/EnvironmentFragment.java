/*
 * Shows indoor sensor readings and outdoor weather on one page. EventBus delivers sensor frames as
 * arrays of hex byte strings, and event() joins four groups of four entries into CO2, PM2.5,
 * temperature and humidity values for the indoor views. One shared Handler runs two loops that
 * initView starts: a UDP request frame sent every 10 s after an initial 1 s, and a weather fetch
 * first run after 3 s that its own result callback reschedules. onDestroyView clears every pending
 * Handler task and unregisters from EventBus, which ends both loops.
 */
package cn.ss.dswp.lcyh.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.api.Api;
import cn.ss.dswp.lcyh.api.ResultCallback;
import cn.ss.dswp.lcyh.bean.MessageEvent;
import cn.ss.dswp.lcyh.bean.WeatherBean;
import cn.ss.dswp.lcyh.data.EventCode;
import cn.ss.dswp.lcyh.databinding.FragmentEnvironmentBinding;
import cn.ss.dswp.lcyh.ui.base.BaseFragment;
import cn.ss.dswp.lcyh.util.Lunar;
import cn.ss.dswp.lcyh.util.MUtils;
import cn.ss.dswp.lcyh.util.TimeUtils;
import cn.ss.dswp.lcyh.util.udp.UdpSender;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnvironmentFragment extends BaseFragment {
    private FragmentEnvironmentBinding binding;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; MainActivity creates this fragment in its onCreate, on the main
     * thread. Both the weather task and the UDP polling task run on it.
     */
    Handler handler = new Handler();
    /**
     * The weather task, kept in a field so the result callbacks can post the same instance again;
     * created once and reused if initView runs again for a new view.
     */
    Runnable runnable;

    public static EnvironmentFragment newInstance() {
        return new EnvironmentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without a parent; the pager attaches the returned root view.
        binding = FragmentEnvironmentBinding.inflate(getLayoutInflater());
        // Starts both timers and fills the version text, so it needs binding set and the fragment
        // attached for requireContext.
        initView();
        // binding is assigned above before registering, because an environment data event
        // delivered after this point writes straight into binding.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback, covering the UDP loop and any scheduled
        // weather fetch, so neither touches the view after it is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs this handler on the UI thread, which the direct binding writes require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            case EventCode.EVENT_GET_ENVIRONMENT_DATA: {
                // This event carries the frame as an array of hex byte strings.
                String[] hex = (String[]) messageEvent.getData();
                // indices up to 42 are read below
                if (hex.length < 43) {
                    return;
                }
                // Each value comes from four consecutive entries concatenated in index order: CO2
                // from 19 to 22, PM2.5 from 27 to 30, temperature from 35 to 38 and humidity from
                // 39 to 42.
                float co2 = MUtils.getBitsValueFromHex(hex[19] + hex[20] + hex[21] + hex[22]);
                // Zero or negative readings are skipped for every value, so the views keep their
                // last shown reading. The progress bar gets the truncated integer, while the text
                // shows the float, e.g. 812.0.
                if (co2 > 0) {
                    binding.pbCo2.setProgress((int) co2);
                    binding.tvCo2Value.setText(String.valueOf(co2));
                }

                float pm25 = MUtils.getBitsValueFromHex(hex[27] + hex[28] + hex[29] + hex[30]);

                float temperature = MUtils.getBitsValueFromHex(hex[35] + hex[36] + hex[37] + hex[38]);
                float humidity = MUtils.getBitsValueFromHex(hex[39] + hex[40] + hex[41] + hex[42]);

                if (humidity > 0) {
                    // Humidity is truncated, not rounded: 55.9 becomes "55%".
                    binding.tvHumidityValueIn.setText(String.format("%s%%", (int) humidity));
                }
                if (temperature > 0) {
                    // Rounds to one decimal: 23.46 becomes 234.6, which rounds to 235 and then
                    // divides back to 23.5, shown as "23.5℃".
                    binding.tvTemperatureValueIn.setText(String.format("%s℃", Math.round(temperature * 10) / 10.0));
                }

                if (pm25 > 0) {
                    // The frame's PM2.5 drives this gauge view; the weather PM2.5 drives
                    // tvPm25Value and pbPm25 separately.
                    binding.progress.setPmValue(pm25);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    private void initView() {
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    getWeatherInfo();
                }
            };
        }
        // The first weather fetch runs 3 s after the view is built. Later fetches are scheduled
        // only from the result callbacks below.
        handler.postDelayed(runnable, 3000);
        // A separate polling loop sends the fixed request frame, first after 1 s and then every 10
        // s. Each run posts the next one, so the cycle continues until the view is destroyed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UdpSender.send("010400000018F000");
                handler.postDelayed(this, 10000);
            }
        }, 1000);
        // Shows "V", the version name, four spaces, then "Build:" and the version code.
        binding.tvVersion.setText(String.format("V%s    Build:%s", MUtils.getAppVersionName(requireContext()), MUtils.getAppVersionCode(requireContext())));
    }

    private void getWeatherInfo() {
        Api.getWeather("DSWP", "", new ResultCallback<WeatherBean>(getContext()) {
            @Override
            public void onResponseString(String resultString) {
                super.onResponseString(resultString);
            }

            @Override
            public void onSuccess(WeatherBean data) {
                super.onSuccess(data);
                // A null result is fetched again in 15 s, as after a failure.
                if (data == null) {
                    handler.postDelayed(runnable, 15000);
                    return;
                }
                // Reformats the release time from "yyyy-MM-dd HH:mm" to "MM-dd HH:mm" and appends
                // a fixed suffix.
                binding.tvWeatherDay.setText(String.format("%s发布",TimeUtils.formatDateString(data.getDate(),"yyyy-MM-dd HH:mm","MM-dd HH:mm")));

                // last four characters of the lunar date string
                Lunar lunar = new Lunar(Calendar.getInstance());
                String lunarDate = lunar.toString();
                // The month is the two characters just before the last two, and the day is the
                // last two. For a string ending in "ABCD", the month is "AB" and the day is "CD".
                String lunarMonth = lunarDate.substring(lunarDate.length() - 4, lunarDate.length() - 2);
                String lunarDay = lunarDate.substring(lunarDate.length() - 2);
                binding.tvCalendar.setText(String.format("%s%s", lunarMonth, lunarDay));

                if (data.getTemperature() != null) {
                    binding.tvTemperatureValueOut.setText(String.format("%s℃", data.getTemperature()));
                }
                if (data.getHumidity() != null) {
                    binding.tvHumidityValueOut.setText(String.format("%s%%", data.getHumidity()));
                }
                // PM2.5 text is written on every successful fetch, but the bar below is updated
                // only for a positive value.
                binding.tvPm25Value.setText(String.format("%s", data.getPM25()));
                binding.tvWeather.setText(data.getInfo());

                binding.tvWindDirection.setText(data.getDirect());
                if (data.getPower() != null) {
                    binding.tvWindLevel.setText(data.getPower());
                }
                if (data.getYundong() != null) {
                    binding.tvSport.setText(data.getYundong().getV());
                }
                if (data.getZiwaixian() != null) {
                    binding.tvSunny.setText(data.getZiwaixian().getV());
                }
                if (data.getChuanyi() != null) {
                    binding.tvClothing.setText(data.getChuanyi().getV());
                }
                if (data.getGanmao() != null) {
                    binding.tvCold.setText(data.getGanmao().getV());
                }

                if (data.getPM25() > 0) {
                    binding.pbPm25.setProgress((int) data.getPM25());
                }
                //显示天气图标
                if (data.getWid() != null) {
                    // Codes "00" to "31" and "53" each pick the icon with the same number; any
                    // other code falls back to the "00" icon. A null code leaves the current icon
                    // unchanged.
                    switch (data.getWid()) {
                        case "00":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_00);
                            break;
                        case "01":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_01);
                            break;
                        case "02":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_02);
                            break;
                        case "03":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_03);
                            break;
                        case "04":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_04);
                            break;
                        case "05":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_05);
                            break;
                        case "06":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_06);
                            break;
                        case "07":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_07);
                            break;
                        case "08":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_08);
                            break;
                        case "09":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_09);
                            break;
                        case "10":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_10);
                            break;
                        case "11":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_11);
                            break;
                        case "12":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_12);
                            break;
                        case "13":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_13);
                            break;
                        case "14":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_14);
                            break;
                        case "15":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_15);
                            break;
                        case "16":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_16);
                            break;
                        case "17":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_17);
                            break;
                        case "18":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_18);
                            break;
                        case "19":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_19);
                            break;
                        case "20":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_20);
                            break;
                        case "21":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_21);
                            break;
                        case "22":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_22);
                            break;
                        case "23":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_23);
                            break;
                        case "24":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_24);
                            break;
                        case "25":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_25);
                            break;
                        case "26":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_26);
                            break;
                        case "27":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_27);
                            break;
                        case "28":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_28);
                            break;
                        case "29":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_29);
                            break;
                        case "30":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_30);
                            break;
                        case "31":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_31);
                            break;
                        case "53":
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_53);
                            break;
                        default:
                            binding.ivWeather.setImageResource(R.mipmap.ic_weather_day_00);
                            break;
                    }
                }

                // After a successful fetch the next one runs in 1,800,000 ms, which is 30 minutes.
                handler.postDelayed(runnable, 1800000);
            }

            @Override
            public void onFailure(String result) {
                // A failed fetch is retried in 15 s. The retry uses the same runnable, so only one
                // weather fetch chain is kept going.
                handler.postDelayed(runnable, 15000);
            }
        });
    }
}
