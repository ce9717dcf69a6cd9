/*
 * Hosts three pages in a ViewPager, in this order: environment, curtain and settings. The
 * navigation radio group picks the page, and the settings page opens only after InputPwdDialog
 * confirms. onCreate registers with EventBus, starts DataAnalysis, and loads the device info from
 * stored JSON, falling back to a default object, before initView reads it. The activity's Handler
 * runs a clock refreshed every second and an update check every hour; onDestroy removes both.
 */
package cn.ss.dswp.lcyh.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.ss.dswp.lcyh.bean.DeviceInfoBean;
import cn.ss.dswp.lcyh.bean.MessageEvent;
import cn.ss.dswp.lcyh.data.AppInfo;
import cn.ss.dswp.lcyh.data.SharedPreference;
import cn.ss.dswp.lcyh.databinding.ActivityMainBinding;
import cn.ss.dswp.lcyh.ui.base.BaseActivity;
import cn.ss.dswp.lcyh.ui.base.BaseFragment;
import cn.ss.dswp.lcyh.util.JSONUtils;
import cn.ss.dswp.lcyh.util.MUtils;
import cn.ss.dswp.lcyh.util.TimeUtils;
import cn.ss.dswp.lcyh.util.udp.DataAnalysis;
import cn.ss.dswp.lcyh.util.v700.smart;
import cn.ss.dswp.lcyh.view.UpgradeHelper;
import cn.ss.dswp.lcyh.view.VerticalPageTransformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    private ActivityMainBinding binding;

    private final List<BaseFragment> allFragments = new ArrayList<>();
    /**
     * Runs the clock and the update checks; onDestroy removes them.
     */
    private final Handler handler = new Handler();
    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state.
     * getItem hands back the same instance from allFragments for each position.
     */
    private final FragmentStatePagerAdapter mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        @Override
        public Fragment getItem(int position) {
            return allFragments.get(position);
        }

        @Override
        public int getCount() {
            return allFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Delegates to the default, which keeps each page at its position.
            return super.getItemPosition(object);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EventBus.getDefault().register(this);
        DataAnalysis.startGetData();
        // Must be set before initView, which reads the curtain and lift flags from it.
        AppInfo.deviceInfoBean = JSONUtils.fromJson(SharedPreference.getDeviceInfoBean(), DeviceInfoBean.class);
        if (AppInfo.deviceInfoBean == null) {
            AppInfo.deviceInfoBean = new DeviceInfoBean();
        }
        initView();
        // The smart service is started only when smart.ctx is null.
        if (smart.ctx == null) {
            startService(new Intent(this, smart.class));
        }
        UpgradeHelper upgradeHelper = new UpgradeHelper(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                upgradeHelper.checkUpdate(false);
                // Each run schedules the next one in 60 * 60 * 1000 = 3,600,000 ms, so update
                // checks repeat hourly after the first one at 3 s.
                handler.postDelayed(this, 60 * 60 * 1000);
            }
        }, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MUtils.hideSystemNavigation(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            default: {
                break;
            }
        }
    }

    private void initView() {
        // Only the curtain radio button is hidden; the curtain fragment is still added at index 1.
        binding.rbCurtain.setVisibility(AppInfo.deviceInfoBean.isHasCurtain() ? View.VISIBLE : View.GONE);
        binding.tvLift.setVisibility(AppInfo.deviceInfoBean.isHasLiftControl() ? View.VISIBLE : View.GONE);

        allFragments.add(EnvironmentFragment.newInstance());
        allFragments.add(CurtainFragment.newInstance());
        allFragments.add(new SettingFragment());
        // A limit of 5 is more than the two other pages, so all three fragments stay created once
        // the pager is set up.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.viewPager.setSaveEnabled(false);
        binding.viewPager.setIsCanScroll(false);
        binding.viewPager.setAdapter(mAdapter);
        binding.viewPager.setPageTransformer(true, new VerticalPageTransformer());

        // These two buttons launch other installed apps by package name.
        binding.tvAf.setOnClickListener(v -> MUtils.startApp(MainActivity.this, "com.dnake.security"));
        binding.tvVideo.setOnClickListener(view -> MUtils.startApp(MainActivity.this, "com.dnake.talk"));
        binding.tvLift.setOnClickListener(view -> startActivity(ElevatorLabel.class));

        binding.rgNavi.setOnCheckedChangeListener((group, checkedId) -> {
            // The page indices 0, 1 and 2 must match the order the fragments are added above.
            if (binding.rgNavi.getCheckedRadioButtonId() == binding.rbAir.getId()) {
                binding.viewPager.setCurrentItem(0);
            } else if (binding.rgNavi.getCheckedRadioButtonId() == binding.rbCurtain.getId()) {
                binding.viewPager.setCurrentItem(1);
            } else if (binding.rgNavi.getCheckedRadioButtonId() == binding.rbSetting.getId()) {
                // The settings page is shown only from the dialog's confirm callback.
                InputPwdDialog.showDialog(MainActivity.this, binding.main, () -> binding.viewPager.setCurrentItem(2));
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Date date = new Date();
                // The clock shows the time on its first line, then the date and the weekday. The
                // first update is posted with a 0 delay and each run reposts itself after 1000 ms.
                binding.tvDateTime.setText(String.format("%s%s", TimeUtils.dateToStr(date, "HH:mm:ss\nyyyy年MM月dd日 "), TimeUtils.getWeek(date)));
                handler.postDelayed(this, 1000);
            }
        }, 0);
    }
}
