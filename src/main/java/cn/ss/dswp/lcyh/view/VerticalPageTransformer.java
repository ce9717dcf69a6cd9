/*
 * Makes a horizontal ViewPager appear to move vertically: each page's horizontal offset is
 * cancelled and replaced by a vertical one, outgoing pages fade and shrink, and pages more than
 * one position away are hidden.
 */
package cn.ss.dswp.lcyh.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalPageTransformer implements ViewPager.PageTransformer {

    private float MIN_SCALE = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {      // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 0) {   // [-1,0]
            view.setAlpha(1 + position);
            // Offsetting by -width*position cancels the ViewPager's own horizontal slide, and the
            // matching translationY moves the page vertically instead.
            view.setTranslationX(-view.getWidth() * position);
            view.setPivotY(view.getMeasuredHeight());//轴点y设在底部
            view.setPivotX(view.getMeasuredWidth() / 2);//轴点x改为宽度的一半，就是正中间了
            view.setTranslationY(view.getHeight() * position);
            // Scale runs from 1 at position 0 down to MIN_SCALE at -1; at -0.5 it is 0.5 + 0.5 *
            // 0.5 = 0.75, around a bottom-center pivot.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else if (position <= 1) {   // (0,1]
            view.setAlpha(1);
            view.setTranslationX(-view.getWidth() * position);
            view.setTranslationY(view.getHeight() * position);
        } else {                // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
            view.setTranslationY(position * view.getHeight());
        }
    }
}
