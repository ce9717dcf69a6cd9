/*
 * Fragment that shows a MyWebView loading the url from its arguments, mapping relative paths into
 * the bundled www assets and optionally padding for the status bar when isFit is set. newInstance
 * builds the argument bundle and records the fragment it returns in the static instance. onDestroy
 * drops any pending handler callback.
 */
package cn.ss.dswp.lcyh.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.util.FitStateUI;
import cn.ss.dswp.lcyh.view.MyWebView;

public class BaseWebViewFragment extends BaseFragment {

    private Handler handler;
    private Runnable runnable;
    /**
     * Set by newInstance to the fragment it built last.
     */
    public static BaseWebViewFragment instance = null;

    View view;

    public static BaseWebViewFragment newInstance(String url, boolean isFit, String ccbId) {
        // Each call overwrites the static field, so it holds only the most recently built
        // fragment, even after that one is destroyed.
        instance = new BaseWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isFit",isFit);
        bundle.putString("ccbId",ccbId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_web_view, container, false);
        MyWebView webView = view.findViewById(R.id.root_view);
        Bundle bundle = getArguments();
        // Nothing is loaded if this fragment was not built through newInstance.
        if (bundle != null) {
            // A missing isFit counts as true; WebViewActivity passes false, so no status-bar
            // padding is added there.
            if(bundle.getBoolean("isFit",true)){
                FitStateUI.setStatusBarHeight(requireContext(),view);
            }
            if (bundle.containsKey("url")) {
                String url = bundle.getString("url");
                // 相对路径从本地资源目录加载
                if (url != null && url.length() > 0 && !url.startsWith("http")) {
                    url = "file:///android_asset/www/" + url;
                }
                webView.loadUrl(url);
            }
        }
        return view;
    }

    private void finish() {
        // Closes the host only when the context is an Activity; while the fragment is detached,
        // getContext is null and nothing happens.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing the runnable before clearing the references keeps a posted callback from
            // running after the fragment is destroyed.
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }
}
