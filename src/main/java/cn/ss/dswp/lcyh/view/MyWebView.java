/*
 * WebView that does all its setup in the constructor: JavaScript on, zoom off, text zoom fixed,
 * wide viewport with overview mode, scrollbars hidden, cache cleared, DOM storage and file access
 * on, and compatible mixed content. Its chrome client turns a JS alert into either closing the
 * host Activity, for one exact message, or a Toast; it turns confirm into a native dialog whose
 * buttons complete the JS result, and logs console output. The WebViewClient set last keeps link
 * loading inside the view and shows a Toast when a load fails.
 */
package cn.ss.dswp.lcyh.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * <p>
 * 文件描述：WebView<p>
 */
public class MyWebView extends WebView {
    public MyWebView(Context context) {
        // Delegates so that all configuration lives in the two-argument constructor.
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //webview基础配置
        WebSettings settings = getSettings();
        settings.setBuiltInZoomControls(false);//关闭缩放控件
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);// 不支持缩放
        // Text zoom is fixed at 100 percent, so the page text is not scaled further.
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        // With the wide viewport, the page is laid out at its own viewport width and then zoomed
        // out to fit the screen.
        settings.setLoadWithOverviewMode(true);

        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局

        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);

        // Passing true clears disk-cached files as well as memory, and this happens every time a
        // view is constructed.
        clearCache(true);//清空缓存

        settings.setLoadsImagesAutomatically(true);//自动加载图片
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()
        settings.setSupportMultipleWindows(false);//不支持多窗口：新窗口的链接和window.open()在本页打开

        settings.setDefaultTextEncodingName("utf-8");
        // 0 is the value of View.SCROLLBARS_INSIDE_OVERLAY.
        this.setScrollBarStyle(0);
        getSettings().setDomStorageEnabled(true);
        getSettings().setAllowFileAccess(true);

        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // The page sends this exact message as a signal; any other non-null text is shown
                // as a Toast.
                if (message != null) {

                    // Finishes the host only when the view's context is an Activity; otherwise
                    // this message has no effect.
                    if (message.equals("lew_app_js_method_go_back")) {

                        // 收到此消息说明用户点击了h5的返回按钮
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }

                    } else {
                        // 显示提示
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning true means the app handled the alert and no default dialog appears;
                // completing the result lets the page's alert() call return.
                result.cancel();
                return true;
            }

            //处理javascript中的confirm
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // The dialog completes the result exactly once: cancel from the negative button or
                // a dismissal, and confirm from the positive button, so JS confirm() returns true
                // only after "确认".
                if (message != null) {// 显示提示dialog
                    // 弹出框
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage(message);
                    builder.setNegativeButton("取消", (dialog, which) -> result.cancel());
                    builder.setPositiveButton("确认", (dialog, which) -> {
                        result.confirm();
                    });
                    // Covers dismissal by back press or an outside tap, so the page's script is
                    // not left waiting for an answer.
                    builder.setOnCancelListener(dialog -> result.cancel());
                    builder.show();
                }
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Logs under the tag "test" with the source and line, and returns true so the
                // message counts as handled.
                Log.d("test", consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                return true;
            }
        });



        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback also fires for failed sub-resources as well as the main page, so
                // one broken resource also shows this Toast.
                Toast.makeText(MyWebView.this.getContext(), "网页无法访问，请检查网址配置", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself instead of passing it to
                // another app.
                return false;
            }
        });
    }

}
