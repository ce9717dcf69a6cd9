/*
 * Base callback that can show a progress dialog and disable a view while a request runs, then
 * unwraps the server's JSON envelope into T. parseNetworkResponse reads the body and posts
 * onResponseString through the OkHttpUtils delivery executor. If the body has a d field, it also
 * posts onSuccessString and onSuccess. The parsed object reaches onSuccess(T) through onResponse.
 * Every default hook calls initCloseProgressDialog, so a subclass that overrides a hook should
 * call super to dismiss the dialog and re-enable the view.
 */
package cn.ss.dswp.lcyh.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cn.ss.dswp.lcyh.api.OkHttpUtils.OkHttpUtils;
import cn.ss.dswp.lcyh.api.OkHttpUtils.callback.Callback;
import cn.ss.dswp.lcyh.data.AppInfo;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResultCallback<T> extends Callback<T> {
    public Context mContext;
    private String beanName;//获取指定bean对象
    private ProgressDialog mProgressDialog;
    private boolean showLoading = false;
    private final String showText;
    private final View view;
    private boolean customJson = false;
    /**
     * Resolved once per instance from the subclass's generic superclass. It is null when the
     * subclass extends ResultCallback without a type argument, and then parseNetworkResponse skips
     * Gson and returns null.
     */
    private final Type mType = getSuperclassTypeParameter(getClass());

    public ResultCallback(Context context) {
        this(context, false);
    }

    public ResultCallback(Context context, boolean customJson) {
        this(context, false, "Loading...", customJson, null);
    }

    public ResultCallback(Context context, boolean showLoading, boolean customJson) {
        this(context, showLoading, "Loading...", customJson, null);
    }

    public ResultCallback(Context context, boolean showLoading, boolean customJson, View view) {
        this(context, showLoading, "Loading...", customJson, view);
    }

    public ResultCallback(Context context, View view) {
        this(context, false, "Loading...", false, view);
    }

    public ResultCallback(Context context, String beanName) {
        this(context, false);
        this.beanName = beanName;
    }

    public ResultCallback(Context context, boolean isShow, String showText, boolean customJson, View view) {
        this.mContext = context;
        // An empty showText keeps showLoading false whatever isShow says, so a dialog is never
        // shown without text.
        if (!showText.isEmpty()) this.showLoading = isShow;
        this.showText = showText;
        this.customJson = customJson;
        this.view = view;
    }

    @Override
    public void onError(Call call, Exception e, int id){
        // UnknownHostException, SocketTimeoutException and any exception whose simple class name
        // contains SSL become the generic connection message by passing null; other errors show
        // their own message.
        if (e.getClass().getSimpleName().equals("UnknownHostException") ||
                e.getClass().getSimpleName().equals("SocketTimeoutException") ||
                e.getClass().getSimpleName().contains("SSL")) {
            onFailure(null);
        } else {
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (showLoading) {
            // The dialog is created once and reused; an existing one is cancelled before it is
            // shown again with the current text.
            if (mProgressDialog == null) mProgressDialog = new ProgressDialog(mContext);
            else mProgressDialog.cancel();
            mProgressDialog.setMessage(showText);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        // The view stays disabled until initCloseProgressDialog re-enables it.
        if (view != null) view.setEnabled(false);
    }

    @Override
    public void inProgress(int progress, long total, int id) {
        super.inProgress(progress, total, id);
        onLoading(progress, total);
    }

    private void initCloseProgressDialog() {
        if (showLoading && mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.cancel();
        if (view != null) view.setEnabled(true);
    }

    private static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A plain Class superclass means no type argument was given; otherwise the first type
        // argument is canonicalized for Gson.
        if (superclass instanceof Class) {
            return null;
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        final String body = response.body().string();
        // onResponseString is posted before the empty check, so it still fires for an empty body
        // that then throws.
        OkHttpUtils.getInstance().getDelivery().execute(() -> onResponseString(body));
        if (body.isEmpty()) throw new Exception("none data");
        try {
            // customJson callers get the raw body only through onResponseString, and onResponse
            // receives null.
            if (customJson) {
                return null;
            }

            JSONObject jsonObject = new JSONObject(body);

            if (!jsonObject.has("d"))
                throw new Exception("未获取到数据");
            final String data = jsonObject.getString("d");
            OkHttpUtils.getInstance().getDelivery().execute(() -> {
                onSuccessString(data, "", 0);
                onSuccess();
            });

            String string = data;
            // With beanName set, the d string is parsed again and one field is taken. For example,
            // a d value of {"user":{...}} with beanName user gives the text of the inner user
            // object to Gson.
            if (beanName != null)
                string = new JSONObject(string).getString(beanName);
            if (mType != null)
                return new Gson().fromJson(string, mType);
        } catch (JSONException e) {
            // Malformed JSON, a d value that is not an object when beanName is set, or a missing
            // beanName field all end here as one generic exception.
            throw new Exception("unknown json type");
        }
        return null;
    }

    @Override
    public void onResponse(T response, int id) {
        onSuccess(response);
    }

    public void onSuccess() {
        initCloseProgressDialog();
    }

    public void onSuccessString(String response, String url, int code) {
        initCloseProgressDialog();
    }

    public void onSuccess(T response) {
        initCloseProgressDialog();
    }

    public void onFailure(String msg) {
        if (msg == null || msg.isEmpty())
            Toast.makeText(mContext, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(mContext, String.format("失败：%s", msg), Toast.LENGTH_SHORT).show();
        initCloseProgressDialog();
    }

    public void onResponseString(String response) {
        initCloseProgressDialog();
    }

    public void onLoading(float progress, long total) {
    }

    public void doLoginOut() {
        if (mContext == null) return;
        Toast.makeText(mContext, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
        // Clearing AppInfo.deviceInfoBean is the only state change, and when mContext is null it
        // is skipped along with the toast.
        AppInfo.deviceInfoBean=null;
    }

    public void onInsufficientBalance() {
        if (mContext == null) return;
        Toast.makeText(mContext, "尚未开通VIP，无法对话", Toast.LENGTH_SHORT).show();
    }

    public void onNoLogin() {
        // Posting through the delivery executor runs the dialog and logout work there, not on the
        // calling thread.
        OkHttpUtils.getInstance().getDelivery().execute(() -> {
            initCloseProgressDialog();
            doLoginOut();
        });
    }

    public void onSpecialStatus(int status,String msg) {
    }
}
