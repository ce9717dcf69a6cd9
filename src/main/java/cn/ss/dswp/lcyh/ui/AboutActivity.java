/*
 * Shows the about screen. After edge-to-edge setup, the root is padded by the system bar insets.
 * The name and a multi-line version block are then filled in, and the upgrade button starts an
 * update check. The version block joins the version name and code from MUtils, the SDK level, the
 * IP and the MAC address through a single format string.
 */
package cn.ss.dswp.lcyh.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.databinding.ActivityAboutBinding;
import cn.ss.dswp.lcyh.ui.base.BaseActivity;
import cn.ss.dswp.lcyh.util.MUtils;
import cn.ss.dswp.lcyh.view.UpgradeHelper;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Padding by the bar insets keeps content out from under the status and navigation bars,
        // which the window draws behind after EdgeToEdge.enable.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        binding.tvBack.setOnClickListener((v) -> finish());

        binding.tvName.setText(getString(R.string.app_name));
        // Five %s slots in argument order: for example SDK_INT 33 is printed as "33" on the second
        // line.
        binding.tvVersion.setText(String.format("V%s     Build:%s\nAndroid Verion：%s\nIP地址：%s\nMac地址：%s",
                MUtils.getAppVersionName(this), MUtils.getAppVersionCode(this),
                Build.VERSION.SDK_INT, MUtils.getIP(this), MUtils.getMacAddress()));

        binding.btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh helper is built on every tap.
                new UpgradeHelper(AboutActivity.this).checkUpdate(true);
            }
        });

    }
}
