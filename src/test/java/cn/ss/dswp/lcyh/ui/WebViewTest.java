package cn.ss.dswp.lcyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.Waits;
import cn.ss.dswp.lcyh.ui.base.BaseFragment;
import cn.ss.dswp.lcyh.ui.base.BaseWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** startWebView opens the web page under the given title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /** A page of the app that opens web pages. */
    public static class Page extends BaseFragment {
        /**
         * Exposes both of BaseFragment's startWebView overloads to the test. The class is public
         * and static so the fragment manager can instantiate it like any app fragment.
         */
        void open(String path, String title) {
            startWebView(path, title);
        }

        void open(String path) {
            startWebView(path);
        }
    }

    @Test
    public void startWebViewOpensThePage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // commitNow attaches the fragment synchronously, so it already has its host activity when
        // open starts an activity from it.
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();

        page.open("help/index.html", "帮助");
        WebViewActivity web = open(host);
        TextView title = web.findViewById(R.id.actionbar_title);
        assertTrue(title.isShown());
        assertEquals("帮助", title.getText().toString());
        assertEquals("file:///android_asset/www/help/index.html", shadowOf((WebView) web.findViewById(R.id.root_view)).getLastLoadedUrl());

        // The one-argument overload gives no title, and an http URL passes through without the
        // asset prefix.
        page.open("http://127.0.0.1:1/news");
        web = open(host);
        assertFalse("an empty title is hidden", web.findViewById(R.id.actionbar_title).isShown());
        assertEquals("http://127.0.0.1:1/news", shadowOf((WebView) web.findViewById(R.id.root_view)).getLastLoadedUrl());
    }

    @Test
    public void eachPageLoadsItsOwnAddressAndAClosedConfirmIsCancelled() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseWebViewFragment first = BaseWebViewFragment.newInstance("a.html", false, null);
        // This second instance is created but never added. The first fragment must still load
        // a.html, which fails if newInstance kept the address in shared state.
        BaseWebViewFragment.newInstance("b.html", false, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, first).commitNow();
        WebView web = first.requireView().findViewById(R.id.root_view);
        assertEquals("file:///android_asset/www/a.html", shadowOf(web).getLastLoadedUrl());

        // The page's confirm, closed with the back key, answers the script as cancelled.
        JsResult result = new JsResult(null);
        // The chrome client is called directly, as the WebView would when a page script calls
        // confirm, with the page's URL, a message and a JsResult to settle.
        shadowOf(web).getWebChromeClient().onJsConfirm(web, "file:///android_asset/www/a.html", "离开？", result);
        // Backing out of the dialog instead of pressing a button must still settle the JsResult;
        // otherwise the page's script would keep waiting for an answer.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        Waits.run(20);
        assertTrue(shadowOf(result).wasCancelled());
    }

    /**
     * Turns the intent the fragment just started into a running WebViewActivity.
     * getNextStartedActivity consumes that intent, so successive calls take launches in order, and
     * the wait lets the page's posted setup finish before its views are read.
     */
    private static WebViewActivity open(FragmentActivity host) {
        Intent started = shadowOf(host).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        Waits.run(100);
        return web;
    }
}
