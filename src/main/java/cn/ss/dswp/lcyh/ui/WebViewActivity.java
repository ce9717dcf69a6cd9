/*
 * Hosts a BaseWebViewFragment, taking the title, url and ccbId from the launching intent;
 * BaseFragment.startWebView starts it with url and title extras.
 */
package cn.ss.dswp.lcyh.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.ui.base.BaseActivity;
import cn.ss.dswp.lcyh.ui.base.BaseWebViewFragment;
import cn.ss.dswp.lcyh.view.TitleBarView;

public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        TitleBarView titleBar = findViewById(R.id.title_bar);

        String title = getIntent().getStringExtra("title");
        // An empty or missing title hides the title text, which is how startWebView's default
        // title of "" takes effect.
        if (title != null && !title.isEmpty()) {
            titleBar.setTitle(title);
        } else {
            titleBar.getTitleTextView().setVisibility(View.GONE);
        }

        // 动态加载 Fragment
        BaseWebViewFragment webViewFragment = BaseWebViewFragment.newInstance(getIntent().getStringExtra("url"), false, getIntent().getStringExtra("ccbId"));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is built with isFit false, so it adds no status-bar padding of its own;
        // replace swaps out any fragment already in the container.
        fragmentTransaction.replace(R.id.fragment_container, webViewFragment);
        fragmentTransaction.commit();
    }
}
