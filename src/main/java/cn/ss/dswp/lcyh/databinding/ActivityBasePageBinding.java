/*
 * Types the three id-bearing views of activity_base_page as public final fields: a ViewPager, the
 * CPagerSlidingTabStrip in navListPagerIndicator and a TitleBarView. Callers obtain an instance
 * through inflate, which passes the layout id to ViewDataBinding.inflateInternal, or through bind
 * on an already inflated root. The non-deprecated overloads only add DataBindingUtil's default
 * component before delegating.
 */
package cn.ss.dswp.lcyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.view.CPagerSlidingTabStrip;
import cn.ss.dswp.lcyh.view.TitleBarView;

public abstract class ActivityBasePageBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager navListPager;

  @NonNull
  public final CPagerSlidingTabStrip navListPagerIndicator;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * The subclass supplies navListPager, navListPagerIndicator and titleBar from array slots 3, 2
   * and 1. It passes 0 for _localFieldCount because no observables are tracked.
   */
  protected ActivityBasePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager navListPager, CPagerSlidingTabStrip navListPagerIndicator, TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navListPager = navListPager;
    this.navListPagerIndicator = navListPagerIndicator;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityBasePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the deprecated four-argument form stays the single
    // inflation path for this signature.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_base_page, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBasePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBasePageBinding>inflateInternal(inflater, R.layout.activity_base_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBasePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_base_page, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBasePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root LinearLayout unattached.
    return ViewDataBinding.<ActivityBasePageBinding>inflateInternal(inflater, R.layout.activity_base_page, null, false, component);
  }

  public static ActivityBasePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBasePageBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from R.layout.activity_base_page, narrowed
    // to this type.
    return (ActivityBasePageBinding)bind(component, view, R.layout.activity_base_page);
  }
}
