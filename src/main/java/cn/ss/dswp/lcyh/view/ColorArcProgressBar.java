/*
 * Draws a 270-degree arc gauge for a PM2.5 value kept within 0..500: a translucent base arc, a
 * gradient progress arc sized by value/500, the value centred in large text, a rounded badge
 * holding the quality level, two labels, and "0"/"500" at the arc ends. setPmValue clamps the
 * value and invalidates, and onDraw then rebuilds everything from pmValue and the current size.
 * drawRing must run before drawCenterText, because it rebuilds bottomArcPath, which drawCenterText
 * measures to place the end labels. showPm25Level runs at the start of drawCenterText so pmLevel
 * and the badge colour are set before they are measured and drawn.
 */
package cn.ss.dswp.lcyh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.util.MUtils;

/**
 * 名称：ArcProgress
 * 描述：带颜色的半圆弧形进度条
 */
public class ColorArcProgressBar extends View {

    /**
     * Stroke width in px, derived from 5dp in init; it is also the inset of the arc oval, so the
     * stroke stays inside the view.
     */
    private int outerRingWidth;// 外环宽度
    private Paint ringPaint;
    private Paint scoreTextPaint;
    private Paint backgroundPaint;
    /**
     * Rebuilt on every drawRing call and read by drawCenterText for the arc's start and end
     * points, so it is null until the first drawRing.
     */
    private Path bottomArcPath;
    /**
     * Written by showPm25Level at the start of each drawCenterText, so it always matches the
     * current pmValue when it is drawn.
     */
    private String pmLevel;
    /**
     * Full sweep of the gauge in degrees; values 0..MAX map linearly onto 0..totalAngle.
     */
    private final int totalAngle = 270;// 总弧度
    private float pmValue = 0f;// pm2.5的值
    /**
     * Bound used both when clamping in setPmValue and as the divisor for the arc fraction.
     */
    private static final float MAX = 500;// 总弧度对应的最大值

    public ColorArcProgressBar(Context context) {
        super(context);
        init();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        outerRingWidth = dp2px(getContext(), 5);

        ringPaint = new Paint();
        ringPaint.setColor(getResources().getColor(R.color.black));
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);

        scoreTextPaint = new Paint();
        scoreTextPaint.setColor(getResources().getColor(R.color.colorPrimary));
        scoreTextPaint.setAntiAlias(true);
        // This raw 40px size is replaced by an sp-based size in drawCenterText before any text is
        // drawn.
        scoreTextPaint.setTextSize(40);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getResources().getColor(R.color.lightgreen));
        backgroundPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: drawCenterText reads bottomArcPath, which only this call creates.
        drawRing(canvas);//绘制底色圆环
        drawCenterText(canvas);//绘制中心文字

    }


    private void drawRing(Canvas canvas) {
        // 圆环背景
        ringPaint.setAlpha(150);
        ringPaint.setStrokeWidth(outerRingWidth);
        // The oval is inset by the stroke width on every side; the stroke is centred on the oval
        // outline, so this inset keeps it from being clipped at the view edges.
        RectF oval = new RectF(outerRingWidth, outerRingWidth,
                getWidth() - outerRingWidth, getHeight() - outerRingWidth);
        bottomArcPath = new Path();
        // Android angles start at 3 o'clock and grow clockwise, so -225 (135) is the lower left; a
        // 270-degree sweep ends at 45, the lower right, leaving a 90-degree gap at the bottom.
        bottomArcPath.addArc(oval, -225, totalAngle);
        canvas.drawPath(bottomArcPath, ringPaint);

        // 圆环
        Paint progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(outerRingWidth);
        // Three colour stops; since the positions array passed below is null, they are spread
        // evenly along the gradient.
        int[] colorArr = new int[]{Color.parseColor("#FFF29B"), Color.parseColor("#D3E8DD"), Color.parseColor("#A4C9FA")};
        float pro = pmValue / MAX;
        // Worked example: pmValue 250 gives pro 0.5 and a sweep of 135 degrees; pmValue 333 gives
        // 0.666, so 179.8 truncates to 179.
        int sweepAngle = ((int) (totalAngle * pro)) % 360;
        // The gradient runs horizontally from x 0 to width*pro, and CLAMP fills everything to its
        // right with the last colour.
        progressPaint.setShader(new LinearGradient(0, 0, getWidth() * pro, 0, colorArr, null, Shader.TileMode.CLAMP));

        canvas.drawArc(oval, -225, sweepAngle, false, progressPaint);
    }

    private void drawCenterText(Canvas canvas) {

        // Must come first: it sets pmLevel and the badge colour that the steps below measure and
        // draw.
        showPm25Level();

        // PM2.5数值
        scoreTextPaint.setAlpha(255);
        scoreTextPaint.setTextSize(MUtils.sp2px(getContext(), 40));
        // Rounds to one decimal, e.g. 123.46 becomes 1235 then 123.5; concatenating a double
        // always shows a decimal, so 50 prints as "50.0".
        String score = "" + Math.round(pmValue * 10) / 10.0;

        Rect rect = new Rect();
        scoreTextPaint.getTextBounds(score, 0, score.length(), rect);
        scoreTextPaint.setColor(getResources().getColor(R.color.colorPrimary));
        // Centred horizontally by the measured bounds, with the baseline 12dp above the vertical
        // centre.
        canvas.drawText(score, getWidth() / 2 - rect.width() / 2,
                getHeight() / 2 - MUtils.dip2px(getContext(), 12), scoreTextPaint);

        // PM2.5质量等级描述的背景
        scoreTextPaint.setColor(Color.WHITE);
        scoreTextPaint.setAlpha(255);
        scoreTextPaint.setTextSize(MUtils.sp2px(getContext(), 12));

        Rect levelRect = new Rect();
        // levelRect gives the width used to centre the level text, while measureText below sets
        // the badge width.
        scoreTextPaint.getTextBounds(pmLevel, 0, pmLevel.length(), levelRect);
        // 左右两边上预留20px的空间
        // 下边预留7dp的空间
        backgroundPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        float length = scoreTextPaint.measureText(pmLevel);
        int textX = getWidth() / 2 - levelRect.width() / 2;
        // The level baseline sits half the score text's height below centre, so it clears the
        // large number above it.
        int textY = getHeight() / 2 + rect.height() / 2;
        Paint.FontMetrics fontMetrics = scoreTextPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // The badge extends 20px beyond the text on the left and right, from one full font height
        // above the baseline to 7dp below it.
        RectF rf = new RectF(textX - 20, textY - textHeight, length + textX + 20,
                textY + MUtils.dip2px(getContext(), 7));
        // The badge is drawn before the level text so the text sits on top of it.
        canvas.drawRoundRect(rf, 20, 20, backgroundPaint);
        // pm2.5质量等级描述
        canvas.drawText(pmLevel, textX, textY, scoreTextPaint);

        // “室内PM2.5”
        scoreTextPaint.setAlpha(255);
        scoreTextPaint.setTextSize(MUtils.sp2px(getContext(), 11));
        String indoorLabel = "室内PM2.5";
        float indoorLabelWidth = scoreTextPaint.measureText(indoorLabel);
        // The Chinese label goes below the score by its height plus 10dp, using the white paint
        // with the 11sp size set just above.
        canvas.drawText(indoorLabel, getWidth() / 2 - indoorLabelWidth / 2, getHeight() / 2
                        + rect.height() + MUtils.dip2px(getContext(), 10),
                scoreTextPaint);

        // "Inner PM2.5(ug/m³)"
        scoreTextPaint.setAlpha(150);
        // Paint state carries on from here, so this alpha of 150 and the 9sp size also apply to
        // the "0"/"500" labels below.
        scoreTextPaint.setTextSize(MUtils.sp2px(getContext(), 9));
        String englishLabel = "Inner PM2.5(ug/m³)";
        float englishLabelWidth = scoreTextPaint.measureText(englishLabel);
        canvas.drawText(englishLabel, getWidth() / 2 - englishLabelWidth / 2, getHeight() / 2
                + rect.height() + MUtils.dip2px(getContext(), 22), scoreTextPaint);

        // 底部的最小值和最大值
        PathMeasure pathMeasure = new PathMeasure(bottomArcPath, false);
        // PathMeasure distance 0 is the arc's lower-left start and getLength() is its lower-right
        // end; getPosTan writes x,y into point.
        float[] point = new float[2];
        // 获取起点
        pathMeasure.getPosTan(0, point, null);
        // Shifted 7dp to the right of the start point, moving it toward the inside of the gauge.
        canvas.drawText("0", point[0] + MUtils.dip2px(getContext(), 7), point[1], scoreTextPaint);
        // 获取终点
        pathMeasure.getPosTan(pathMeasure.getLength(), point, null);
        // Shifted 21dp left and 5px down from the end point; this text is fixed and is not derived
        // from MAX.
        canvas.drawText("500", point[0] - MUtils.dip2px(getContext(), 21), point[1] + 5, scoreTextPaint);

    }

    /**
     * pm2.5<br/>
     * 优秀：小于50<br/>
     * 良好：50-100<br/>
     * 轻度污染：100-200<br/>
     * 中度污染：200-300<br/>
     * 重度污染：300及以上<br/>
     */
    private void showPm25Level() {
        // Each boundary value falls into the higher band, e.g. exactly 50 gives "良好" and exactly
        // 300 gives "重度污染".
        if (pmValue < 50) {// 优秀
            pmLevel = "优秀";
            backgroundPaint.setColor(getResources().getColor(R.color.lightgreen));
        } else if (pmValue < 100) {// 良好
            pmLevel = "良好";
            backgroundPaint.setColor(getResources().getColor(R.color.color_blue));
        } else if (pmValue < 200) {// 轻污染
            pmLevel = "轻度污染";
            backgroundPaint.setColor(getResources().getColor(R.color.yellow));
        } else if (pmValue < 300) {// 中污染
            pmLevel = "中度污染";
            backgroundPaint.setColor(getResources().getColor(R.color.red));
        } else {// 重污染
            pmLevel = "重度污染";
            backgroundPaint.setColor(getResources().getColor(R.color.dark_red));
        }
    }


    public float getPmValue() {
        return pmValue;
    }

    public void setPmValue(float pmValue) {
        // Clamps out-of-range input, e.g. 600 becomes 500 and -3 becomes 0, so the sweep never
        // exceeds totalAngle.
        if (pmValue > MAX) {
            pmValue = MAX;
        }
        if (pmValue < 0) {
            pmValue = 0;
        }
        this.pmValue = pmValue;
        // Schedules onDraw, which recomputes the sweep, text and level from the stored value.
        invalidate();
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest px, e.g. 5dp at density 3 gives 15.
        return (int) (dpValue * scale + 0.5f);
    }
}
