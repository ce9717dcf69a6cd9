/*
 * Drives the main panel through Robolectric to check that the settings tab is guarded by a
 * password popup. Starting from the curtain page (pager item 1), two rejected entries each show
 * exactly one toast, close the popup and leave the pager where it was. The accepted entry then
 * moves the pager to item 2 and resumes SettingFragment. Panel starts the activity, taps settings
 * and types into the popup, and Waits.run lets posted UI work finish before each check.
 */
package cn.ss.dswp.lcyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings page opens only after the password popup accepts its password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLockTest {

    @Test
    public void settingsTabAsksForThePassword() throws Exception {
        MainActivity main = Panel.start("{\"isHasCurtain\":true,\"airCondition\":2,\"isHasLiftControl\":true}");
        ViewPager pager = main.findViewById(R.id.view_pager);
        main.findViewById(R.id.rb_curtain).performClick();
        Waits.run(100);
        assertEquals(1, pager.getCurrentItem());

        // An empty entry and a wrong six-digit entry take the same path. The curtain tab is
        // clicked again at the end of each round, so the next tapSettings starts from the same
        // selection.
        for (String wrong : new String[]{"", "654321"}) {
            PopupWindow popup = Panel.tapSettings(main);
            assertTrue(popup.isShowing());
            // Counting toasts before the entry proves that exactly one toast came from this entry,
            // not only that some earlier toast has matching text.
            int toasts = ShadowToast.shownToastCount();
            Panel.enter(popup, wrong);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
            assertFalse(popup.isShowing());
            Waits.run(100);
            assertEquals("a wrong password keeps the page", 1, pager.getCurrentItem());
            main.findViewById(R.id.rb_curtain).performClick();
        }

        PopupWindow popup = Panel.tapSettings(main);
        Panel.enter(popup, "123456");
        Waits.run(100);
        assertFalse(popup.isShowing());
        assertEquals(2, pager.getCurrentItem());
        Fragment page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingFragment).findFirst().get();
        assertTrue("the settings page is the resumed one", page.isResumed());
        // The window alpha must be back at 1, so the window is not left dimmed after the popup
        // closes.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);
    }
}
