/*
 * Abstract binding for the activity_offline_setting layout. It keeps final references to the radio
 * groups, their buttons, the back text and the save button. inflate and bind go through
 * ViewDataBinding, which gets the concrete subclass from the app's mapper. With no layout
 * variables, callers read the checked buttons and attach listeners themselves.
 */
package cn.ss.dswp.lcyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ss.dswp.lcyh.R;

/**
 * View references for the activity_offline_setting layout: one radio group per saved choice and
 * the save button.
 */
public abstract class ActivityOfflineSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  /**
   * The layout's root view, passed in as binding slot 0.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton rbAirNot;

  @NonNull
  public final RadioButton rbAirTl;

  @NonNull
  public final RadioButton rbAirYoke;

  @NonNull
  public final RadioButton rbCurtainHave;

  @NonNull
  public final RadioButton rbCurtainNot;

  @NonNull
  public final RadioButton rbLiftHave;

  @NonNull
  public final RadioButton rbLiftNot;

  @NonNull
  public final RadioGroup rgAir;

  @NonNull
  public final RadioGroup rgCurtain;

  @NonNull
  public final RadioGroup rgLift;

  @NonNull
  public final TextView tvBack;

  /**
   * Parameters arrive in field-name order, not layout order, so the subclass must pass each view
   * in exactly this position. Swapping two RadioButton arguments would compile and silently
   * mislabel them.
   */
  protected ActivityOfflineSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, ConstraintLayout main, RadioButton rbAirNot, RadioButton rbAirTl,
      RadioButton rbAirYoke, RadioButton rbCurtainHave, RadioButton rbCurtainNot,
      RadioButton rbLiftHave, RadioButton rbLiftNot, RadioGroup rgAir, RadioGroup rgCurtain,
      RadioGroup rgLift, TextView tvBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.main = main;
    this.rbAirNot = rbAirNot;
    this.rbAirTl = rbAirTl;
    this.rbAirYoke = rbAirYoke;
    this.rbCurtainHave = rbCurtainHave;
    this.rbCurtainNot = rbCurtainNot;
    this.rbLiftHave = rbLiftHave;
    this.rbLiftNot = rbLiftNot;
    this.rgAir = rgAir;
    this.rgCurtain = rgCurtain;
    this.rgLift = rgLift;
    this.tvBack = tvBack;
  }

  @NonNull
  public static ActivityOfflineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which stays null unless the app
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_offline_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityOfflineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_offline_setting, attaching it to root when
    // attachToRoot is true, and binds the resulting tree.
    return ViewDataBinding.<ActivityOfflineSettingBinding>inflateInternal(inflater, R.layout.activity_offline_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root's layout params are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_offline_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityOfflineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument inflate with a null root and no attaching, but with an explicit
    // component.
    return ViewDataBinding.<ActivityOfflineSettingBinding>inflateInternal(inflater, R.layout.activity_offline_setting, null, false, component);
  }

  public static ActivityOfflineSettingBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_offline_setting, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityOfflineSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper returns null for a layout it does not recognise, and the cast hands that null to
    // the caller unchanged.
    return (ActivityOfflineSettingBinding)bind(component, view, R.layout.activity_offline_setting);
  }
}
