/*
 * Inflates view_amount into this layout and keeps the integer in a field that is mirrored into the
 * EditText. Button taps go through change, which stores the new value and then notifies the
 * listener. setAmount alone updates the text without notifying, so callers can show a value
 * without having it echoed back. No lower or upper bound is applied, so repeated "-" taps go below
 * zero.
 */
package cn.ss.dswp.lcyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ss.dswp.lcyh.R;

/**
 * A number between a "-" and a "+" button; each press steps it by 1 and tells the listener.
 */
public class AmountView extends LinearLayout {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private int amount;
    private OnAmountChangeListener listener;
    private final Button btnDecrease;
    private final Button btnIncrease;
    private final EditText etAmount;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_amount, this);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);
        etAmount = findViewById(R.id.etAmount);
        btnDecrease.setOnClickListener(v -> change(-1));
        btnIncrease.setOnClickListener(v -> change(1));
        // Set before any listener can exist, so the first display fires no callback.
        setAmount(0);
    }

    private void change(int step) {
        setAmount(amount + step);
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    public void setAmount(int amount) {
        this.amount = amount;
        etAmount.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A ViewGroup's enabled state does not pass to its children, so the buttons and field are
     * switched explicitly.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        btnDecrease.setEnabled(enabled);
        btnIncrease.setEnabled(enabled);
        etAmount.setEnabled(enabled);
    }
}
