/*
 * Gives typed access to the two buttons, the text field and the title of the popup_input_pwd
 * layout. The inflate overloads use DataBindingUtil's default component when none is given, and
 * inflate through ViewDataBinding.inflateInternal with that layout resource. bind attaches to a
 * tree that is already inflated. The four fields are set once, in the protected constructor, which
 * a subclass must call with the views in the declared order.
 */
package cn.ss.dswp.lcyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ss.dswp.lcyh.R;

public abstract class PopupInputPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvTitle;

  /**
   * btnCancel and btnConfirm share a type, so swapping them in a subclass call still compiles but
   * attaches each click handler to the other button.
   */
  protected PopupInputPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnConfirm, EditText etPwd, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etPwd = etPwd;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopupInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PopupInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the popup content is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<PopupInputPwdBinding>inflateInternal(inflater, R.layout.popup_input_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static PopupInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static PopupInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, which suits content that is handed to a popup rather than placed in
    // an existing container.
    return ViewDataBinding.<PopupInputPwdBinding>inflateInternal(inflater, R.layout.popup_input_pwd, null, false, component);
  }

  public static PopupInputPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static PopupInputPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a popup_input_pwd layout, since the lookup is keyed to that
    // resource.
    return (PopupInputPwdBinding)bind(component, view, R.layout.popup_input_pwd);
  }
}
