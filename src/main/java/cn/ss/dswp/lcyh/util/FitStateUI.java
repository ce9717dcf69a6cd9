/*
 * Moves a view's content below the status bar by adding the bar's height to the view's top
 * padding.
 */
package cn.ss.dswp.lcyh.util;

import android.content.Context;
import android.view.View;

public class FitStateUI {

    /**
     * Pads the view's top by the status bar height, so content drawn under the bar stays clear.
     */
    public static void setStatusBarHeight(Context context, View view) {
        // Looks the height up by name among the platform's dimension resources; if it is absent
        // the id is 0 and nothing is added.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
        // Adds to the existing padding, so calling this twice on the same view adds the height
        // twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
