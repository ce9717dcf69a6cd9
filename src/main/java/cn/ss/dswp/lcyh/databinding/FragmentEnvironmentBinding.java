/*
 * Gives typed, direct access to every view with an id in the fragment_environment layout, so
 * fragment code can read and update the dashboard's cards, icons, progress bars and text views
 * without searching the tree. The static inflate overloads fill in DataBindingUtil's default
 * component when the caller gives none, then pass the layout resource to
 * ViewDataBinding.inflateInternal, which builds the concrete binding. The bind overloads do the
 * same for a view tree that is already inflated. Each field is set once, in the protected
 * constructor, so a subclass must map the views itself and pass them in the declared parameter
 * order.
 */
package cn.ss.dswp.lcyh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.view.ColorArcProgressBar;

public abstract class FragmentEnvironmentBinding extends ViewDataBinding {
  /**
   * Card views come first in the constructor's parameter order; the icons, progress bars and text
   * views follow, each group sorted by name.
   */
  @NonNull
  public final CardView cardCenter;

  @NonNull
  public final CardView cardCo2;

  @NonNull
  public final CardView cardPm25;

  @NonNull
  public final CardView cardWeatherBottom;

  @NonNull
  public final CardView cardWeatherTop;

  @NonNull
  public final ImageView ivClothing;

  @NonNull
  public final ImageView ivCold;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivHumidity;

  @NonNull
  public final ImageView ivSport;

  @NonNull
  public final ImageView ivSunny;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final ImageView ivWind;

  @NonNull
  public final ProgressBar pbCo2;

  @NonNull
  public final ProgressBar pbPm25;

  /**
   * Uses the app's own ColorArcProgressBar class rather than a platform widget, so its drawing and
   * value range come from that class.
   */
  @NonNull
  public final ColorArcProgressBar progress;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCalendarTile;

  @NonNull
  public final TextView tvClothing;

  @NonNull
  public final TextView tvClothingTile;

  @NonNull
  public final TextView tvCo2Max;

  @NonNull
  public final TextView tvCo2TitleCh;

  @NonNull
  public final TextView tvCo2TitleEn;

  @NonNull
  public final TextView tvCo2Value;

  @NonNull
  public final TextView tvCo2ValueUnit;

  @NonNull
  public final TextView tvCold;

  @NonNull
  public final TextView tvColdTile;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvHumidityChIn;

  @NonNull
  public final TextView tvHumidityChOut;

  @NonNull
  public final TextView tvHumidityEnIn;

  @NonNull
  public final TextView tvHumidityEnOut;

  @NonNull
  public final TextView tvHumidityUnit;

  @NonNull
  public final TextView tvHumidityValueIn;

  @NonNull
  public final TextView tvHumidityValueOut;

  @NonNull
  public final TextView tvPm25Max;

  @NonNull
  public final TextView tvPm25TitleCh;

  @NonNull
  public final TextView tvPm25TitleEn;

  @NonNull
  public final TextView tvPm25Value;

  @NonNull
  public final TextView tvPm25ValueUnit;

  @NonNull
  public final TextView tvSport;

  @NonNull
  public final TextView tvSportTile;

  @NonNull
  public final TextView tvSunny;

  @NonNull
  public final TextView tvSunnyTile;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureChIn;

  @NonNull
  public final TextView tvTemperatureChOut;

  @NonNull
  public final TextView tvTemperatureEnIn;

  @NonNull
  public final TextView tvTemperatureEnOut;

  @NonNull
  public final TextView tvTemperatureUnit;

  @NonNull
  public final TextView tvTemperatureValueIn;

  @NonNull
  public final TextView tvTemperatureValueOut;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWeatherDay;

  @NonNull
  public final TextView tvWindDirection;

  @NonNull
  public final TextView tvWindLevel;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vSplitCenter;

  /**
   * A subclass must pass each view in exactly this order. Arguments of the same type are not
   * checked against the names, so putting two TextViews in each other's slots still compiles but
   * wires the wrong views. _localFieldCount tells ViewDataBinding how many observable fields to
   * track.
   */
  protected FragmentEnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardCenter, CardView cardCo2, CardView cardPm25, CardView cardWeatherBottom,
      CardView cardWeatherTop, ImageView ivClothing, ImageView ivCold, ImageView ivDate,
      ImageView ivHumidity, ImageView ivSport, ImageView ivSunny, ImageView ivTemperature,
      ImageView ivWeather, ImageView ivWind, ProgressBar pbCo2, ProgressBar pbPm25,
      ColorArcProgressBar progress, TextView tvCalendar, TextView tvCalendarTile,
      TextView tvClothing, TextView tvClothingTile, TextView tvCo2Max, TextView tvCo2TitleCh,
      TextView tvCo2TitleEn, TextView tvCo2Value, TextView tvCo2ValueUnit, TextView tvCold,
      TextView tvColdTile, TextView tvHumidity, TextView tvHumidityChIn, TextView tvHumidityChOut,
      TextView tvHumidityEnIn, TextView tvHumidityEnOut, TextView tvHumidityUnit,
      TextView tvHumidityValueIn, TextView tvHumidityValueOut, TextView tvPm25Max,
      TextView tvPm25TitleCh, TextView tvPm25TitleEn, TextView tvPm25Value, TextView tvPm25ValueUnit,
      TextView tvSport, TextView tvSportTile, TextView tvSunny, TextView tvSunnyTile,
      TextView tvTemperature, TextView tvTemperatureChIn, TextView tvTemperatureChOut,
      TextView tvTemperatureEnIn, TextView tvTemperatureEnOut, TextView tvTemperatureUnit,
      TextView tvTemperatureValueIn, TextView tvTemperatureValueOut, TextView tvVersion,
      TextView tvWeather, TextView tvWeatherDay, TextView tvWindDirection, TextView tvWindLevel,
      View vSplitCenter) {
    // The base class is set up before any field is assigned, as Java requires, so the binding root
    // and component are in place before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCenter = cardCenter;
    this.cardCo2 = cardCo2;
    this.cardPm25 = cardPm25;
    this.cardWeatherBottom = cardWeatherBottom;
    this.cardWeatherTop = cardWeatherTop;
    this.ivClothing = ivClothing;
    this.ivCold = ivCold;
    this.ivDate = ivDate;
    this.ivHumidity = ivHumidity;
    this.ivSport = ivSport;
    this.ivSunny = ivSunny;
    this.ivTemperature = ivTemperature;
    this.ivWeather = ivWeather;
    this.ivWind = ivWind;
    this.pbCo2 = pbCo2;
    this.pbPm25 = pbPm25;
    this.progress = progress;
    this.tvCalendar = tvCalendar;
    this.tvCalendarTile = tvCalendarTile;
    this.tvClothing = tvClothing;
    this.tvClothingTile = tvClothingTile;
    this.tvCo2Max = tvCo2Max;
    this.tvCo2TitleCh = tvCo2TitleCh;
    this.tvCo2TitleEn = tvCo2TitleEn;
    this.tvCo2Value = tvCo2Value;
    this.tvCo2ValueUnit = tvCo2ValueUnit;
    this.tvCold = tvCold;
    this.tvColdTile = tvColdTile;
    this.tvHumidity = tvHumidity;
    this.tvHumidityChIn = tvHumidityChIn;
    this.tvHumidityChOut = tvHumidityChOut;
    this.tvHumidityEnIn = tvHumidityEnIn;
    this.tvHumidityEnOut = tvHumidityEnOut;
    this.tvHumidityUnit = tvHumidityUnit;
    this.tvHumidityValueIn = tvHumidityValueIn;
    this.tvHumidityValueOut = tvHumidityValueOut;
    this.tvPm25Max = tvPm25Max;
    this.tvPm25TitleCh = tvPm25TitleCh;
    this.tvPm25TitleEn = tvPm25TitleEn;
    this.tvPm25Value = tvPm25Value;
    this.tvPm25ValueUnit = tvPm25ValueUnit;
    this.tvSport = tvSport;
    this.tvSportTile = tvSportTile;
    this.tvSunny = tvSunny;
    this.tvSunnyTile = tvSunnyTile;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureChIn = tvTemperatureChIn;
    this.tvTemperatureChOut = tvTemperatureChOut;
    this.tvTemperatureEnIn = tvTemperatureEnIn;
    this.tvTemperatureEnOut = tvTemperatureEnOut;
    this.tvTemperatureUnit = tvTemperatureUnit;
    this.tvTemperatureValueIn = tvTemperatureValueIn;
    this.tvTemperatureValueOut = tvTemperatureValueOut;
    this.tvVersion = tvVersion;
    this.tvWeather = tvWeather;
    this.tvWeatherDay = tvWeatherDay;
    this.tvWindDirection = tvWindDirection;
    this.tvWindLevel = tvWindLevel;
    this.vSplitCenter = vSplitCenter;
  }

  /**
   * Convenience form that uses the default component, so callers need no DataBindingComponent of
   * their own.
   */
  @NonNull
  public static FragmentEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout parameters, and when attachToRoot is true the
    // inflated tree is also added to root.
    return ViewDataBinding.<FragmentEnvironmentBinding>inflateInternal(inflater, R.layout.fragment_environment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent-derived layout parameters until
    // the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the tree is returned detached; the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentEnvironmentBinding>inflateInternal(inflater, R.layout.fragment_environment, null, false, component);
  }

  /**
   * The view must be the root of a fragment_environment layout, since the lookup below is keyed to
   * that layout resource.
   */
  public static FragmentEnvironmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentEnvironmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, so it is narrowed
    // here to this type.
    return (FragmentEnvironmentBinding)bind(component, view, R.layout.fragment_environment);
  }
}
