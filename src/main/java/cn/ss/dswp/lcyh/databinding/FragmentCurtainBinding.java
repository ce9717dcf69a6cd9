/*
 * Gives typed access to the fragment_curtain layout's views through Android data binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_curtain, and
 * every bind overload ends in ViewDataBinding.bind with the same layout id, so the library creates
 * the concrete binding whose constructor fills recyclerView. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), which makes them equal to the deprecated ones called
 * with that component.
 */
package cn.ss.dswp.lcyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ss.dswp.lcyh.R;

/**
 * View references for the fragment_curtain layout: the list of curtains.
 */
public abstract class FragmentCurtainBinding extends ViewDataBinding {
  /**
   * The layout's view with id recycler_view; it is assigned once in the constructor and is
   * non-null from then on.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable fields the binding tracks and goes straight to
   * ViewDataBinding; the concrete subclass passes 0.
   */
  protected FragmentCurtainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the inflated root view; with attachToRoot true the view
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_curtain, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCurtainBinding>inflateInternal(inflater, R.layout.fragment_curtain, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflateInternal gets a null root and false, so the view comes back
    // unattached and its root layout params are not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_curtain, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCurtainBinding>inflateInternal(inflater, R.layout.fragment_curtain, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_curtain layout, because the lookup goes by that
   * layout id.
   */
  public static FragmentCurtainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCurtainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCurtainBinding)bind(component, view, R.layout.fragment_curtain);
  }
}
