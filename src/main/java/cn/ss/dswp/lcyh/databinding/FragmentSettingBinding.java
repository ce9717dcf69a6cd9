/*
 * Gives typed access to the root LinearLayout and the five text views of the fragment_setting
 * layout. The static inflate overloads use DataBindingUtil's default component when none is given
 * and inflate through ViewDataBinding.inflateInternal with that layout resource. The bind
 * overloads attach to a tree that is already inflated. Each field is set once, in the protected
 * constructor, in the declared order.
 */
package cn.ss.dswp.lcyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ss.dswp.lcyh.R;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * Holds the layout's root view itself, not a child, so it is the same object as the binding
   * root.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAirSetting;

  @NonNull
  public final TextView tvGotoSysSetting;

  @NonNull
  public final TextView tvOfflineSetting;

  @NonNull
  public final TextView tvRestart;

  /**
   * Views must be passed in this order. All five text views share a type, so a swapped argument
   * would still compile but bind the wrong view.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout main, TextView tvAbout, TextView tvAirSetting, TextView tvGotoSysSetting,
      TextView tvOfflineSetting, TextView tvRestart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.tvAbout = tvAbout;
    this.tvAirSetting = tvAirSetting;
    this.tvGotoSysSetting = tvGotoSysSetting;
    this.tvOfflineSetting = tvOfflineSetting;
    this.tvRestart = tvRestart;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a tree with no parent; the caller must add binding.getRoot() to a container.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  /**
   * The view must be the root of a fragment_setting layout.
   */
  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned for this layout id to this type.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
