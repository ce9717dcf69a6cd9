/*
 * A plain Button subclass with the two standard constructors, so layouts can name it and inflate
 * it like a Button.
 */
package cn.ss.dswp.lcyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The lift screen's buttons; the screen sets their pressed image itself. */
public class Button2 extends Button {

    public Button2(Context context) {
        super(context);
    }

    public Button2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
