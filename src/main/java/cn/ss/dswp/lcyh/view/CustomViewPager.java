/*
 * ViewPager whose touch paging is off by default. When setIsCanScroll(true) is called, both
 * intercept and touch handling go to ViewPager; otherwise the pager never intercepts or consumes
 * touches, so they reach its children unhandled.
 */
package cn.ss.dswp.lcyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Starts false, so a newly created pager ignores swipes until it is enabled; setCurrentItem
     * does not pass through these overrides.
     */
    private boolean isCanScroll = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setIsCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        // Any exception from ViewPager's intercept logic is printed and treated as not
        // intercepting.
        try {
            if (isCanScroll) {
                result = super.onInterceptTouchEvent(event);
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
