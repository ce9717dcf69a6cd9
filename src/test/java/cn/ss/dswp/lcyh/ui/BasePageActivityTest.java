/*
 * Checks that a BasePageActivity subclass builds one tab per title in its strip and shows the
 * matching fragment in the pager. It also checks that a tab click moves the pager, reports the
 * position through OnPageSelected and marks only the tapped tab as selected. TwoPages supplies the
 * titles and two Page fragments in onCreate and records the last reported position in a field the
 * test reads back.
 */
package cn.ss.dswp.lcyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.ui.base.BaseFragment;
import cn.ss.dswp.lcyh.ui.base.BasePageActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tab strip over a pager of the caller's fragments. */
@RunWith(RobolectricTestRunner.class)
public class BasePageActivityTest {

    /**
     * Fragment whose whole view is a TextView showing its "text" argument, so a page is identified
     * by the text of getView().
     */
    public static class Page extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getContext());
            // The arguments are set only by of(), so a Page must be built through of() for this
            // lookup to find a Bundle.
            text.setText(getArguments().getString("text"));
            return text;
        }

        static Page of(String text) {
            Page page = new Page();
            Bundle args = new Bundle();
            args.putString("text", text);
            page.setArguments(args);
            return page;
        }
    }

    public static class TwoPages extends BasePageActivity {
        /**
         * Stays -1 until the base class first reports a page; the test expects 1 after the second
         * tab is tapped.
         */
        int selected = -1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Titles and fragments pair by index: tab 0 titled 通知 shows "first page", tab 1 titled
            // 记录 shows "second page".
            setNavs(new String[]{"通知", "记录"}, Arrays.asList(Page.of("first page"), Page.of("second page")));
        }

        @Override
        protected void OnPageSelected(int position) {
            selected = position;
        }
    }

    @Test
    public void tabsShowTheTitlesAndATapSelectsItsPage() {
        TwoPages activity = Robolectric.buildActivity(TwoPages.class).setup().get();
        ViewGroup strip = activity.findViewById(R.id.navListPagerIndicator);
        // The strip's first child holds the tab views, one TextView per title in the given order.
        LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
        ViewPager pager = activity.findViewById(R.id.nav_list_pager);

        assertEquals(2, tabs.getChildCount());
        assertEquals("通知", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("记录", ((TextView) tabs.getChildAt(1)).getText().toString());
        // instantiateItem hands back the fragment the adapter keeps for position 0; its view is
        // the TextView that Page built.
        assertEquals("first page", ((TextView) ((BaseFragment) pager.getAdapter().instantiateItem(pager, 0)).getView()).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());

        // A click on the tab, not a swipe, must drive both the pager and the OnPageSelected
        // callback.
        tabs.getChildAt(1).performClick();

        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, activity.selected);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        // The selected tab's text takes colorPrimary, so selection is visible in colour as well as
        // in isSelected.
        assertEquals(activity.getColor(R.color.colorPrimary), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertEquals("second page", ((TextView) ((BaseFragment) pager.getAdapter().instantiateItem(pager, 1)).getView()).getText().toString());
    }
}
