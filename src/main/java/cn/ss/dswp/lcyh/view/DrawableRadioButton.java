/*
 * Before each draw, positions the top compound drawable, or the bottom one if there is no top, so
 * the drawable, its padding and one line of text are centred vertically as a block. super.onDraw
 * then paints using these bounds.
 */
package cn.ss.dswp.lcyh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class DrawableRadioButton extends AppCompatRadioButton {

    public DrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is top and 3 is
        // bottom; one of the two must be set.
        Drawable drawableTop = getCompoundDrawables()[1];
        if (null == drawableTop) {
            drawableTop = getCompoundDrawables()[3];
        }
        int drawablePadding = getCompoundDrawablePadding();
        int drawableHeight = drawableTop.getIntrinsicHeight();
        // Example: height 100, drawable 40, padding 8 and text size 24 give (100-40-8-24)/2 = 14,
        // so the drawable spans y 14..54, with its left edge at x 0.
        int topY = (getHeight() - drawableHeight - drawablePadding - (int) getTextSize()) / 2;
        int bottomY = topY + drawableHeight;
        drawableTop.setBounds(0, topY, drawableTop.getIntrinsicWidth(), bottomY);

        super.onDraw(canvas);
    }
}
