/*
 * Base class for the app's screens; startActivity(Class) opens another screen with the push_left
 * slide.
 */
package cn.ss.dswp.lcyh.ui.base;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.ss.dswp.lcyh.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * 启动activity
     * @param cls activity
     */
    protected void startActivity(@NonNull Class<?> cls) {
        startActivity(new Intent(this, cls));
        // Must come right after startActivity so the slide applies to this transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
