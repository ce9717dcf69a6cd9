/*
 * Builds the settings list: it opens the air-conditioning, about and offline-setting screens
 * through BaseFragment.startActivity, which adds a slide animation. It opens the system settings
 * through an intent and restarts the app after a confirmation dialog. It reads
 * AppInfo.deviceInfoBean to decide whether the air-conditioning entry is shown.
 */
package cn.ss.dswp.lcyh.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ss.dswp.lcyh.data.AppInfo;
import cn.ss.dswp.lcyh.databinding.FragmentSettingBinding;
import cn.ss.dswp.lcyh.ui.base.BaseFragment;

import com.blankj.utilcode.util.AppUtils;

public class SettingFragment extends BaseFragment {

    private FragmentSettingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentSettingBinding.inflate(getLayoutInflater());
        // Listeners are wired on the freshly inflated binding before its root is handed back as
        // the fragment's view.
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Code 0 matches the "no air conditioning" choice in OfflineSettingActivity; the entry is
        // only hidden, and its listener is still set below.
        if (AppInfo.deviceInfoBean.getAirCondition() == 0) { //无空调
            binding.tvAirSetting.setVisibility(View.GONE);
        }
        binding.tvAirSetting.setOnClickListener(v -> startActivity(AirConditioningActivity.class)); //空调设置
        binding.tvGotoSysSetting.setOnClickListener(view -> { // 系统设置
            Intent i = new Intent(Settings.ACTION_SETTINGS);
            // resolveActivity returns null when no app handles the settings action, and the click
            // then does nothing instead of startActivity throwing ActivityNotFoundException.
            if (i.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivity(i);
            }
        });
        binding.tvAbout.setOnClickListener(v -> startActivity(AboutActivity.class)); //关于
        binding.tvOfflineSetting.setOnClickListener(v -> startActivity(OfflineSettingActivity.class)); //离线设置

        binding.tvRestart.setOnClickListener(v -> { //重启APP
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext()); //创建弹窗布局
            builder.setTitle("提示");
            builder.setMessage("确定重启APP吗？");
            builder.setPositiveButton("确定", (dialog, which) -> {
                // AppUtils.relaunchApp restarts the whole app, which is when the offline settings
                // saved by OfflineSettingActivity take effect.
                AppUtils.relaunchApp(); // 当点击确定时，代表需要自动重启APP
            });
            // A null listener lets the cancel button just dismiss the dialog.
            builder.setNegativeButton("取消", null);
            builder.show();
        });
    }

}
