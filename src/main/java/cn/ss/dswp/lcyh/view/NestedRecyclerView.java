/*
 * RecyclerView that measures its height with an AT_MOST limit far larger than any screen, so it
 * takes the full height of all its items instead of scrolling by itself; the width spec is passed
 * through unchanged.
 */
package cn.ss.dswp.lcyh.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits in MeasureSpec, whose top two bits hold
     * the mode.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 高度不受限，展开全部内容
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
