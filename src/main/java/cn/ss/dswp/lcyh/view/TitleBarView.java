/*
 * Builds a reusable title bar by inflating view_title_bar into this layout and configuring its
 * children from the TitleBarView XML attributes. The constructor reads the title text, background
 * and content colors, left text, icon and visibility, title icon, right text, icon and size, and
 * divider visibility. After reading, it recycles the attribute array and makes the left view
 * finish the hosting Activity. Callers can change the title, hide the divider, or take the child
 * views from the getters to customize them further.
 */
package cn.ss.dswp.lcyh.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.util.MUtils;

/**
 * 通用标题栏<br>
 * 1、左边返回 <br>
 * 2、标题 <br>
 * 3、右边按钮<br>
 */
public class TitleBarView extends LinearLayout {

    private final Context context;

    private TextView leftTextView;

    private TextView titleTextView;

    private RedTipTextView rightTextView;

    private View line;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here with null attrs or style 0, so every attribute falls
     * back to its default: no title text, white background, black content, left view shown, and
     * 14sp right text.
     */
    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Because attachToRoot is true, the returned view is this layout itself, so the children
        // below are looked up among this bar's own views.
        View view = LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        RelativeLayout titleRoot = view.findViewById(R.id.title_bar_root);

        titleTextView = view.findViewById(R.id.actionbar_title);
        leftTextView = view.findViewById(R.id.actionbar_left);
        rightTextView = view.findViewById(R.id.actionbar_right);
        line = view.findViewById(R.id.line);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);

        titleTextView.setText(ta.getString(R.styleable.TitleBarView_titleText));

        titleRoot
                .setBackgroundColor(ta.getColor(R.styleable.TitleBarView_titleBackgroundColor,
                        ContextCompat.getColor(context, R.color.white)));

        // The content color applies only to the title and left text; the right view keeps its own
        // styling.
        int contentColor = ta.getColor(R.styleable.TitleBarView_contentBackgroundColor,
                ContextCompat.getColor(context, R.color.black));
        titleTextView.setTextColor(contentColor);
        leftTextView.setTextColor(contentColor);
        if (ta.getBoolean(R.styleable.TitleBarView_setLineGone, false)) {
            setLineGone();
        }
        if (ta.getBoolean(R.styleable.TitleBarView_leftVisible, true)) {
            leftTextView.setVisibility(VISIBLE);
        } else {
            leftTextView.setVisibility(GONE);
        }

        leftTextView.setText(ta.getString(R.styleable.TitleBarView_leftText));

        Drawable leftDrawImage = ta.getDrawable(R.styleable.TitleBarView_leftDrawImage);
        if (leftDrawImage != null) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set here to the drawable's minimum size.
            leftDrawImage.setBounds(0, 0, leftDrawImage.getMinimumWidth(),
                    leftDrawImage.getMinimumHeight());
            leftTextView.setCompoundDrawables(leftDrawImage, null, null, null);
        }

        Drawable drawImage = ta.getDrawable(R.styleable.TitleBarView_titleDrawImage);
        if (drawImage != null) {
            drawImage.setBounds(0, 0, drawImage.getMinimumWidth(), drawImage.getMinimumHeight());
            titleTextView.setCompoundDrawables(drawImage, null, null, null);
        }
        rightTextView.setText(ta.getString(R.styleable.TitleBarView_rightText));
        Drawable rightDrawImage = ta.getDrawable(R.styleable.TitleBarView_rightDrawImage);
        if (rightDrawImage != null) {
            // Unlike the left and title icons, the right icon is forced to a 20dp square, using
            // MUtils.dip2px for the conversion, whatever its own size is.
            rightDrawImage.setBounds(0, 0, MUtils.dip2px(context, 20), MUtils.dip2px(context, 20));
            rightTextView.setCompoundDrawables(null, null, rightDrawImage, null);
        }

        // getDimension already returns pixels, with a default of 14sp converted by MUtils.sp2px,
        // so the size is applied in PX units to avoid scaling it a second time.
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ta.getDimension(R.styleable.TitleBarView_rightTextSize, MUtils.sp2px(context, 14)));

        // Recycled only after every attribute read, because the TypedArray must not be used once
        // it is recycled.
        ta.recycle();

        // The click handler casts the constructor's context to Activity, so the bar must be
        // inflated with an Activity context or a click throws ClassCastException.
        leftTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    public void setLineGone() {
        line.setVisibility(GONE);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public RedTipTextView getRightTextView() {
        return rightTextView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }
}
