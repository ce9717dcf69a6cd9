/*
 * Shows radio groups for air-conditioning type, curtains and lift control, pre-selects them from
 * AppInfo.deviceInfoBean, and on save writes a new DeviceInfoBean as JSON into SharedPreference
 * before closing. The activity only writes the preference and leaves AppInfo.deviceInfoBean as it
 * was, which is why the toast tells the user the change applies after a restart.
 */
package cn.ss.dswp.lcyh.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.bean.DeviceInfoBean;
import cn.ss.dswp.lcyh.data.AppInfo;
import cn.ss.dswp.lcyh.data.SharedPreference;
import cn.ss.dswp.lcyh.databinding.ActivityOfflineSettingBinding;
import cn.ss.dswp.lcyh.ui.base.BaseActivity;

import com.google.gson.Gson;

public class OfflineSettingActivity extends BaseActivity {

    private ActivityOfflineSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定界面布局文件
        EdgeToEdge.enable(this);
        binding = ActivityOfflineSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Edge-to-edge lets content draw under the system bars, so the root view is padded by
        // their insets to keep the controls visible.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        initView();
    }
    private void initView() {
        binding.tvBack.setOnClickListener(v -> finish()); //返回
        binding.btnSave.setOnClickListener(v -> { //保存
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            // Radio ids map to codes 0, 1 and 2; if no button is checked, setAirCondition is never
            // called and the bean keeps whatever value DeviceInfoBean starts with.
            if (binding.rgAir.getCheckedRadioButtonId() == R.id.rb_air_not) {
                deviceInfoBean.setAirCondition(0);
            } else if (binding.rgAir.getCheckedRadioButtonId() == R.id.rb_air_yoke) {
                deviceInfoBean.setAirCondition(1);
            } else if (binding.rgAir.getCheckedRadioButtonId() == R.id.rb_air_tl) {
                deviceInfoBean.setAirCondition(2);
            }
            // True only when the "have" button is checked, so a group with nothing selected saves
            // false.
            deviceInfoBean.setHasCurtain(binding.rgCurtain.getCheckedRadioButtonId() == R.id.rb_curtain_have);
            deviceInfoBean.setHasLiftControl(binding.rgLift.getCheckedRadioButtonId() == R.id.rb_lift_have);
            SharedPreference.setDeviceInfoBean(new Gson().toJson(deviceInfoBean));
            Toast.makeText(this, "保存成功，将会在程序重启后生效", Toast.LENGTH_SHORT).show();
            finish();
        });

        // Both click listeners are already attached, so with no stored bean the screen still works
        // and only the pre-selection from the layout defaults is skipped.
        if (AppInfo.deviceInfoBean == null) {
            return;
        }
        // A code outside 0 to 2 checks no air-conditioning button.
        switch (AppInfo.deviceInfoBean.getAirCondition()) {
            case 0:
                binding.rgAir.check(R.id.rb_air_not);
                break;

            case 1:
                binding.rgAir.check(R.id.rb_air_yoke);
                break;
            case 2:
                binding.rgAir.check(R.id.rb_air_tl);
        }
        if (AppInfo.deviceInfoBean.isHasCurtain()) {
            binding.rgCurtain.check(R.id.rb_curtain_have);
        } else {
            binding.rgCurtain.check(R.id.rb_curtain_not);
        }
        if (AppInfo.deviceInfoBean.isHasLiftControl()) {
            binding.rgLift.check(R.id.rb_lift_have);
        } else {
            binding.rgLift.check(R.id.rb_lift_not);
        }
    }
}
