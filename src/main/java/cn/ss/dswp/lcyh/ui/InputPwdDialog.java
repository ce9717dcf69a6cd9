/*
 * Shows a modal popup of 400 by 300 dp, centred on the given parent, that asks for a password
 * before running a callback. The activity window is set to 40% alpha while the popup is open and
 * restored to full alpha when it closes. Confirming always closes the popup; the callback runs
 * only when one was given and the entered text matches, otherwise a toast is shown.
 */
package cn.ss.dswp.lcyh.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.databinding.PopupInputPwdBinding;
import cn.ss.dswp.lcyh.util.MUtils;

public class InputPwdDialog {
    public interface IConfirmClick {
        void onConfirm();
    }

    public static void showDialog(Activity activity, ViewGroup parent, IConfirmClick iConfirmClick) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_input_pwd, parent, false);
        PopupInputPwdBinding binding = PopupInputPwdBinding.bind(contentView);
        // The last argument makes the popup focusable, so its text field can take keyboard input.
        final PopupWindow popWin = new PopupWindow(contentView
                , MUtils.dip2px(activity, 400)
                , MUtils.dip2px(activity, 300)
                , true);
        popWin.setTouchable(true);
        // Touches outside do not close the popup; only the two buttons do.
        popWin.setOutsideTouchable(false);
        popWin.getContentView().setFocusableInTouchMode(true);
        popWin.getContentView().setFocusable(true);
        popWin.setAnimationStyle(R.style.dialog_scale_animstyle);
        popWin.showAtLocation(parent, Gravity.CENTER, 0, 0);

        binding.btnCancel.setOnClickListener(v -> popWin.dismiss());
        binding.btnConfirm.setOnClickListener(v -> {
            popWin.dismiss();
            if (iConfirmClick != null && binding.etPwd.getText().toString().equals("123456")) {
                iConfirmClick.onConfirm();
            } else {
                Toast.makeText(activity, "密码不正确", Toast.LENGTH_SHORT).show();
            }
        });


        // The same LayoutParams object is changed here and again in the dismiss listener, so
        // closing the popup puts the window back to alpha 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        MUtils.hideSystemNavigation(activity);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        popWin.setOnDismissListener(() -> {
            lp.alpha = 1f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
            MUtils.hideSystemNavigation(activity);
        });
    }
}
