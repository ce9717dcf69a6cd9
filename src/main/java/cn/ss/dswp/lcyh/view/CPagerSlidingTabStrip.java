/*
 * Builds one centred TextView per adapter page inside a horizontal LinearLayout and draws a 2 dp
 * bar under the current tab in onDraw. setViewPager registers a listener that stores the position
 * and scroll fraction on every scroll and restyles the tabs on selection. As a result the bar
 * slides between tabs while only the selected tab changes colour. setShouldExpand and setTextSize
 * are read only when the tabs are built, and the colours only when the tabs are restyled, so set
 * them before setViewPager or call notifyDataSetChanged afterwards.
 */
package cn.ss.dswp.lcyh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.ss.dswp.lcyh.R;

/**
 * A tab per page title of the pager: a tap selects the page, and the selected tab and the indicator
 * under it follow the pager.
 */
public class CPagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * With currentOffset, this says where the bar sits: the page at the left of the scroll, plus a
     * fraction from 0 up to 1 towards the next page (0 when settled).
     */
    private int currentPosition = 0;
    private float currentOffset = 0f;
    private boolean shouldExpand = false;
    private boolean navSelectChanged = false;
    private boolean indicatorWrapSize = false;
    private int textSize = 14;
    private int textColor;
    private final int selectedColor;
    private final int indicatorHeight;

    public CPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public CPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the scroll view's width, so with shouldExpand the weighted
        // tabs share the whole width instead of a zero-wide row.
        setFillViewport(true);
        // Clears the ViewGroup no-draw flag so that onDraw runs and paints the indicator.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textColor = ContextCompat.getColor(context, R.color.black);
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        indicatorPaint.setColor(selectedColor);
        // Converts 2 dp to pixels once; the cast truncates, so density 1.5 gives 3 px.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColorResource(int resId) {
        this.textColor = ContextCompat.getColor(getContext(), resId);
    }

    /**
     * When set, the selected tab's text takes the indicator colour.
     */
    public void setNavSelectChanged(boolean navSelectChanged) {
        this.navSelectChanged = navSelectChanged;
    }

    /**
     * When set, the indicator is as wide as the tab's text instead of the whole tab.
     */
    public void setIndicatorWrapSize(boolean indicatorWrapSize) {
        this.indicatorWrapSize = indicatorWrapSize;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Read before the listener is added, so the tab styled by notifyDataSetChanged below
        // matches the page already showing.
        currentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Reset so the bar snaps to the selected tab even if no further scroll callback
                // arrives.
                currentOffset = 0f;
                updateTabStyles();
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every tab from the adapter's current titles; call it whenever the count or titles
     * change, and only after setViewPager, because pager is dereferenced. A pager without an
     * adapter yields an empty strip, and onDraw then draws nothing.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // With shouldExpand each tab gets width 0 and weight 1, so n tabs split the width
            // equally; otherwise each tab is as wide as its text.
            LinearLayout.LayoutParams lp = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == currentPosition);
            tab.setTextColor(navSelectChanged && i == currentPosition ? selectedColor : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing when there are no tabs, or when the pager's position lies beyond the tabs
        // built, for example after the adapter grew and notifyDataSetChanged was not yet called.
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        float[] line = indicatorBounds(currentPosition);
        // Interpolates towards the next tab: with current bounds 0..100, next bounds 100..180 and
        // offset 0.25, the bar spans 25..120. The last tab has no neighbour, so its bar is not
        // interpolated.
        if (currentOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            float[] next = indicatorBounds(currentPosition + 1);
            line[0] += (next[0] - line[0]) * currentOffset;
            line[1] += (next[1] - line[1]) * currentOffset;
        }
        canvas.drawRect(line[0], getHeight() - indicatorHeight, line[1], getHeight(), indicatorPaint);
    }

    private float[] indicatorBounds(int position) {
        TextView tab = (TextView) tabsContainer.getChildAt(position);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Centres a text-wide span in the tab: a 120 px tab with 80 px of text gives left+20 to
        // left+100.
        if (indicatorWrapSize) {
            float textWidth = tab.getPaint().measureText(String.valueOf(tab.getText()));
            left += (tab.getWidth() - textWidth) / 2f;
            right = left + textWidth;
        }
        return new float[]{left, right};
    }
}
