/*
 * Draws four L-shaped corner brackets in a 6px blue stroke at the view's corners, with no full
 * outline. One reused Path is reset and rebuilt from the current width and height on every draw,
 * so the brackets follow size changes without any bookkeeping.
 */
package cn.ss.dswp.lcyh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.ss.dswp.lcyh.R;

public class CustomRectangleLayout extends View {

    private Paint paint;
    /**
     * Allocated once and reset at the start of every onDraw, so no path is allocated while
     * drawing.
     */
    private final Path path = new Path();

    public CustomRectangleLayout(Context context) {
        super(context);
        init();
    }

    public CustomRectangleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRectangleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_blue));
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the view edges, so only about half of its 6px lands inside the
        // bounds.
        paint.setStrokeWidth(6);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 只绘制四个角，每次按当前尺寸重新生成
        path.reset();
        // Each corner moves to a point 15px along one edge, then draws lines to the corner and
        // 15px along the other edge; every moveTo starts a separate, unconnected contour.
        path.moveTo(0, 15);

        path.lineTo(0, 0);
        path.lineTo(15, 0);

        path.moveTo(getWidth(), 15);

        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - 15, 0);


        path.moveTo(0, getHeight() - 15);

        path.lineTo(0, getHeight());
        path.lineTo(15, getHeight());

        path.moveTo(getWidth() - 15, getHeight());

        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - 15);

        canvas.drawPath(path, paint);
    }


}
