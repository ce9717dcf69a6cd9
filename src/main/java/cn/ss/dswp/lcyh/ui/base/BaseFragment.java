/*
 * Base class for fragments that gives subclasses launch helpers for activities and for
 * WebViewActivity, each gated by an optional login check against AppInfo.token and followed by a
 * slide-in transition. A result launcher forwards only successful results to the overridable
 * onActivityResult. setListener is a hook run once the view exists.
 */
package cn.ss.dswp.lcyh.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.data.AppInfo;
import cn.ss.dswp.lcyh.ui.WebViewActivity;

public class BaseFragment extends Fragment {

    /**
     * registerForActivityResult has to run before the fragment is created, and a field initializer
     * satisfies that; results other than RESULT_OK, such as a cancel, are dropped, so subclasses
     * only ever see successes.
     */
    protected ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK){
                    onActivityResult(result);
                }
            });

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned a view, so subclass overrides of setListener can
        // reach their views.
        setListener();
    }

    public void transformFragment(BaseFragment fromFragment,BaseFragment toFragment){

    }

    public void setListener(){
    }

    /**
     * 启动webview
     */
    protected void startWebView(@NonNull String path, @NonNull String title){
        // The shorter overloads fill in defaults: title "" hides the title in WebViewActivity, and
        // needLogin false skips the token check.
        startWebView(path,title,false);
    }

    protected void startWebView(@NonNull String path , @NonNull Boolean needLogin){
        startWebView(path,"",needLogin);
    }

    protected void startWebView(@NonNull String path){
        startWebView(path,"",false);
    }

    /**
     * 启动webview
     * @param path 路由
     * @param title title,默认为""表示隐藏标题
     * @param needLogin 是否需要登录
     */
    protected void startWebView(@NonNull String path, @NonNull String title, @NonNull Boolean needLogin){
        // needLogin is unboxed here, so it must not be null; with a null token the user sees a
        // toast and nothing is launched.
        if (needLogin && AppInfo.token == null){
            Toast.makeText(getContext(),"未登录",Toast.LENGTH_SHORT).show();
            return;
        }
        // Only url and title are passed, so WebViewActivity reads a null ccbId for pages opened
        // this way.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url",path);
        intent.putExtra("title",title);
        startActivity(intent);
        // The transition override comes after startActivity so that it applies to the activity
        // just started.
        requireActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }

    /**
     * 启动activity
     * @param cls activity
     */
    protected void startActivity(@NonNull Class<?> cls){
       startActivity(cls,(Bundle) null,false);
    }

    protected void startActivity(@NonNull Class<?> cls, @NonNull Boolean needLogin){
        startActivity(cls,(Bundle) null  ,needLogin);
    }


    protected void startActivity(@NonNull Class<?> cls, @Nullable Bundle bundle){
        startActivity(cls,bundle,false);
    }

    /**
     * 启动activity
     * @param cls 需要启动的activity
     * @param bundle 数据
     * @param needLogin 是否需要登录
     */
    protected void startActivity(@NonNull Class<?> cls, @Nullable Bundle bundle, @NonNull Boolean needLogin){
        // This gate works the same way as in startWebView: with no token it shows a toast and
        // returns before any Intent is built.
        if (needLogin && AppInfo.token == null){
            Toast.makeText(getContext(),"未登录",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        intent.setClass(requireActivity(), cls);
        if (bundle != null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }

    private void startLoginDialog(){

    }

    // 定义一个回调方法，用于处理从其他活动返回的结果
    protected void onActivityResult(ActivityResult result) {
        // 在这里可以获取返回的数据
        // 例如，获取 Intent 中传递回来的数据
    }
}
