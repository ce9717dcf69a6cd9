/*
 * Abstract binding for the activity_main layout. It holds final references to the layout's views.
 * Its static inflate and bind methods create or attach a binding through ViewDataBinding, which
 * asks the app's mapper for the concrete subclass. The layout declares no variables, so the
 * binding only offers typed access to views, with no expressions to evaluate.
 */
package cn.ss.dswp.lcyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.view.CustomViewPager;
import cn.ss.dswp.lcyh.view.DrawableRadioButton;
import cn.ss.dswp.lcyh.view.DrawableTopTextView;

/**
 * View references for the activity_main layout: the clock, the page switcher with its app buttons,
 * and the pager.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * The layout's root view, which the subclass passes in as binding slot 0.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final DrawableRadioButton rbAir;

  @NonNull
  public final DrawableRadioButton rbCurtain;

  @NonNull
  public final DrawableRadioButton rbSetting;

  @NonNull
  public final RadioGroup rgNavi;

  @NonNull
  public final DrawableTopTextView tvAf;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final DrawableTopTextView tvLift;

  @NonNull
  public final DrawableTopTextView tvVideo;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Only a subclass constructs this, passing views already found in the inflated layout.
   * _localFieldCount is the number of observable fields the binding watches.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout main, DrawableRadioButton rbAir, DrawableRadioButton rbCurtain,
      DrawableRadioButton rbSetting, RadioGroup rgNavi, DrawableTopTextView tvAf,
      TextView tvDateTime, DrawableTopTextView tvLift, DrawableTopTextView tvVideo,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.rbAir = rbAir;
    this.rbCurtain = rbCurtain;
    this.rbSetting = rbSetting;
    this.rgNavi = rgNavi;
    this.tvAf = tvAf;
    this.tvDateTime = tvDateTime;
    this.tvLift = tvLift;
    this.tvVideo = tvVideo;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null unless the app set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main, attaching it to root when attachToRoot is
    // true, and then binds the inflated tree.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from activity_main, using the default component.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // If no mapper recognises the layout, bind returns null, and the cast passes that null through
    // to the caller.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
