/*
 * Exposes the views of the activity_air_conditioning layout as public final fields of an abstract
 * ViewDataBinding, so activity code can reach each control without findViewById. Most controls
 * come in two sets, one plain and one with a 2 suffix: AmountViews, RadioGroups and their
 * RadioButtons, and status, mode, speed, temperature and title TextViews. The unpaired fields are
 * main, tvBack, tvAuto, the swAuto switch and the plain Views vSpilt and vSpiltTop. The subclass
 * fills every field once through the protected constructor, and the static inflate and bind
 * overloads pass R.layout.activity_air_conditioning to ViewDataBinding and return that subclass
 * typed as this class.
 */
package cn.ss.dswp.lcyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.view.AmountView;

public abstract class ActivityAirConditioningBinding extends ViewDataBinding {
  /**
   * amTemp and amTemp2 are the two AmountView instances, filled from slots 23 and 43 of the
   * binding array.
   */
  @NonNull
  public final AmountView amTemp;

  @NonNull
  public final AmountView amTemp2;

  /**
   * main is a ConstraintLayout inside the layout, not its root: the root ScrollView sits in slot 0
   * and is kept only by the subclass.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Radio buttons pair by suffix, such as rbAirClose with rbAirClose2. The second set's speed
   * buttons are named rbSpeed12, rbSpeed22, rbSpeed32 and rbSpeed42, while their layout ids are
   * rb_speed1_2 through rb_speed4_2.
   */
  @NonNull
  public final RadioButton rbAirClose;

  @NonNull
  public final RadioButton rbAirClose2;

  @NonNull
  public final RadioButton rbAirOpen;

  @NonNull
  public final RadioButton rbAirOpen2;

  @NonNull
  public final RadioButton rbModalTf;

  @NonNull
  public final RadioButton rbModalTf2;

  @NonNull
  public final RadioButton rbModalZl;

  @NonNull
  public final RadioButton rbModalZl2;

  @NonNull
  public final RadioButton rbModalZr;

  @NonNull
  public final RadioButton rbModalZr2;

  @NonNull
  public final RadioButton rbSpeed1;

  @NonNull
  public final RadioButton rbSpeed12;

  @NonNull
  public final RadioButton rbSpeed2;

  @NonNull
  public final RadioButton rbSpeed22;

  @NonNull
  public final RadioButton rbSpeed3;

  @NonNull
  public final RadioButton rbSpeed32;

  @NonNull
  public final RadioButton rbSpeed4;

  @NonNull
  public final RadioButton rbSpeed42;

  /**
   * There are six RadioGroups, three per set, taken from slots 12, 17 and 8 for the plain set and
   * 32, 37 and 28 for the suffixed set.
   */
  @NonNull
  public final RadioGroup rgModal;

  @NonNull
  public final RadioGroup rgModal2;

  @NonNull
  public final RadioGroup rgSpeed;

  @NonNull
  public final RadioGroup rgSpeed2;

  @NonNull
  public final RadioGroup rgStart;

  @NonNull
  public final RadioGroup rgStart2;

  /**
   * swAuto is the single SwitchCompat, taken from slot 5; it has no suffixed twin.
   */
  @NonNull
  public final SwitchCompat swAuto;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvModal;

  @NonNull
  public final TextView tvModal2;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeed2;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperature2;

  @NonNull
  public final TextView tvTemperatureNow;

  @NonNull
  public final TextView tvTemperatureNow2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * vSpilt and vSpiltTop are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View vSpilt;

  @NonNull
  public final View vSpiltTop;

  /**
   * Stores the 44 views in parameter order. The subclass must pass its array slots in exactly this
   * order, because many neighbouring parameters share a type and a swap would compile yet bind the
   * wrong view.
   */
  protected ActivityAirConditioningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AmountView amTemp, AmountView amTemp2, ConstraintLayout main,
      RadioButton rbAirClose, RadioButton rbAirClose2, RadioButton rbAirOpen,
      RadioButton rbAirOpen2, RadioButton rbModalTf, RadioButton rbModalTf2,
      RadioButton rbModalZl, RadioButton rbModalZl2, RadioButton rbModalZr,
      RadioButton rbModalZr2, RadioButton rbSpeed1, RadioButton rbSpeed12, RadioButton rbSpeed2,
      RadioButton rbSpeed22, RadioButton rbSpeed3, RadioButton rbSpeed32, RadioButton rbSpeed4,
      RadioButton rbSpeed42, RadioGroup rgModal, RadioGroup rgModal2, RadioGroup rgSpeed,
      RadioGroup rgSpeed2, RadioGroup rgStart, RadioGroup rgStart2, SwitchCompat swAuto,
      TextView tvAuto, TextView tvBack, TextView tvModal, TextView tvModal2, TextView tvSpeed,
      TextView tvSpeed2, TextView tvStatus, TextView tvStatus2, TextView tvTemperature,
      TextView tvTemperature2, TextView tvTemperatureNow, TextView tvTemperatureNow2,
      TextView tvTitle1, TextView tvTitle2, View vSpilt, View vSpiltTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amTemp = amTemp;
    this.amTemp2 = amTemp2;
    this.main = main;
    this.rbAirClose = rbAirClose;
    this.rbAirClose2 = rbAirClose2;
    this.rbAirOpen = rbAirOpen;
    this.rbAirOpen2 = rbAirOpen2;
    this.rbModalTf = rbModalTf;
    this.rbModalTf2 = rbModalTf2;
    this.rbModalZl = rbModalZl;
    this.rbModalZl2 = rbModalZl2;
    this.rbModalZr = rbModalZr;
    this.rbModalZr2 = rbModalZr2;
    this.rbSpeed1 = rbSpeed1;
    this.rbSpeed12 = rbSpeed12;
    this.rbSpeed2 = rbSpeed2;
    this.rbSpeed22 = rbSpeed22;
    this.rbSpeed3 = rbSpeed3;
    this.rbSpeed32 = rbSpeed32;
    this.rbSpeed4 = rbSpeed4;
    this.rbSpeed42 = rbSpeed42;
    this.rgModal = rgModal;
    this.rgModal2 = rgModal2;
    this.rgSpeed = rgSpeed;
    this.rgSpeed2 = rgSpeed2;
    this.rgStart = rgStart;
    this.rgStart2 = rgStart2;
    this.swAuto = swAuto;
    this.tvAuto = tvAuto;
    this.tvBack = tvBack;
    this.tvModal = tvModal;
    this.tvModal2 = tvModal2;
    this.tvSpeed = tvSpeed;
    this.tvSpeed2 = tvSpeed2;
    this.tvStatus = tvStatus;
    this.tvStatus2 = tvStatus2;
    this.tvTemperature = tvTemperature;
    this.tvTemperature2 = tvTemperature2;
    this.tvTemperatureNow = tvTemperatureNow;
    this.tvTemperatureNow2 = tvTemperatureNow2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.vSpilt = vSpilt;
    this.vSpiltTop = vSpiltTop;
  }

  @NonNull
  public static ActivityAirConditioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_air_conditioning, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAirConditioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_air_conditioning and returns the binding built
    // for it, attached to root when attachToRoot is true.
    return ViewDataBinding.<ActivityAirConditioningBinding>inflateInternal(inflater, R.layout.activity_air_conditioning, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAirConditioningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_air_conditioning, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAirConditioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is attached nowhere and the caller must
    // add it, for example with setContentView.
    return ViewDataBinding.<ActivityAirConditioningBinding>inflateInternal(inflater, R.layout.activity_air_conditioning, null, false, component);
  }

  public static ActivityAirConditioningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAirConditioningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from R.layout.activity_air_conditioning; the cast assumes the
    // binding looked up for that layout is this class.
    return (ActivityAirConditioningBinding)bind(component, view, R.layout.activity_air_conditioning);
  }
}
