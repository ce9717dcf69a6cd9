/*
 * TextView that draws a filled red dot over its normal content after super.onDraw. Visibility,
 * position and radius come from XML attributes in init or from the setRedVisibility overloads,
 * which invalidate. A coordinate of -1 means default: x is 60px in from the right edge and y is
 * 20px from the top, and both are then offset by padding.
 */
package cn.ss.dswp.lcyh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.ss.dswp.lcyh.R;

/**
 * <p>
 * 文件描述：带红点的TextView<p>
 */

public class RedTipTextView extends AppCompatTextView {
    private final Paint paint = new Paint();
    private boolean tipVisibility = false;
    /**
     * -1 is a marker that onDraw replaces with a default position.
     */
    private int redX = -1;
    private int redY = -1;
    /**
     * 12 applies only when there are no attributes; the XML path defaults to 15 and the setter
     * overloads pass 15.
     */
    private int redRadius = 12;

    public RedTipTextView(Context context) {
        super(context);
        init(null);
    }

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RedTipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 初始化红点相关属性
     */
    public void init(AttributeSet attrs) {
        if (attrs != null) {
            // Coordinates and radius are read as plain ints in px, not as dimensions, and the
            // array is recycled after reading.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RedTipTextView);
            tipVisibility = a.getBoolean(R.styleable.RedTipTextView_redTipsVisibility, false);
            redX = a.getInt(R.styleable.RedTipTextView_redX, -1);
            redY = a.getInt(R.styleable.RedTipTextView_redY, -1);
            redRadius = a.getInt(R.styleable.RedTipTextView_redRadius, 15);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tipVisibility) {// 如果需要显示
            final int textWidth = getWidth();// 控件的可用宽度
            int x = redX;
            // Example: a width of 200 gives x = 140; this local value is not stored, so it follows
            // later width changes.
            if (x == -1) {
                x = textWidth - 60;// x距离控件边缘60px
            }
            if (redY == -1) {
                // Unlike x, this default is written back to the field, so it stays 20 until a
                // setter changes redY again.
                redY = 20;// y距离顶部外边距20px
            }
            // x is offset by the end padding and y by the top padding, e.g. x 140 with paddingEnd
            // 10 puts the dot's centre at 150.
            int finalRedX = x + getPaddingEnd();
            int finalRedY = redY + getPaddingTop();
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);// 抗锯齿
            paint.setDither(true);// 防抖动
            paint.setStyle(Paint.Style.FILL_AND_STROKE); // 画实心圆点
            canvas.drawCircle(finalRedX, finalRedY, redRadius, paint);
        }
    }

    /**
     * 设置红点可见
     */
    public void setRedVisibility(boolean visibility) {
        // Passing -1, -1 selects the default position, and the radius becomes 15.
        setRedVisibility(visibility, -1, -1);
    }

    /**
     * 设置红点可见,传入红点X、Y属性
     */
    public void setRedVisibility(boolean visibility, int x, int y) {
        setRedVisibility(visibility, x, y, 15);
    }

    public void setRedVisibility(boolean visibility, int x, int y, int radius) {
        tipVisibility = visibility;
        redX = x;
        redY = y;
        redRadius = radius;
        // Redraws so the dot appears, moves or disappears right away.
        invalidate();
    }
}
