/*
 * Maps layout resource ids to generated binding classes for the AndroidX data binding runtime. A
 * static SparseIntArray turns each of nine layout ids into a local constant from 1 to 9.
 * getDataBinder switches on that constant, checks the root view's tag string and builds the
 * matching binding implementation. getLayoutId does the reverse lookup from tag string to layout
 * id, convertBrIdToString maps binding ids to names, and collectDependencies returns the mappers
 * of two other libraries. All tables are filled once in static initializers and only read
 * afterwards.
 */
package cn.ss.dswp.lcyh;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ss.dswp.lcyh.databinding.ActivityAboutBindingImpl;
import cn.ss.dswp.lcyh.databinding.ActivityAirConditioningBindingImpl;
import cn.ss.dswp.lcyh.databinding.ActivityBasePageBindingImpl;
import cn.ss.dswp.lcyh.databinding.ActivityMainBindingImpl;
import cn.ss.dswp.lcyh.databinding.ActivityOfflineSettingBindingImpl;
import cn.ss.dswp.lcyh.databinding.FragmentCurtainBindingImpl;
import cn.ss.dswp.lcyh.databinding.FragmentEnvironmentBindingImpl;
import cn.ss.dswp.lcyh.databinding.FragmentSettingBindingImpl;
import cn.ss.dswp.lcyh.databinding.PopupInputPwdBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean an
   * unknown layout in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAIRCONDITIONING = 2;

  private static final int LAYOUT_ACTIVITYBASEPAGE = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYOFFLINESETTING = 5;

  private static final int LAYOUT_FRAGMENTCURTAIN = 6;

  private static final int LAYOUT_FRAGMENTENVIRONMENT = 7;

  private static final int LAYOUT_FRAGMENTSETTING = 8;

  private static final int LAYOUT_POPUPINPUTPWD = 9;

  /**
   * Filled in the static block below, with one entry for each of the nine local constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_conditioning, LAYOUT_ACTIVITYAIRCONDITIONING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_page, LAYOUT_ACTIVITYBASEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_setting, LAYOUT_ACTIVITYOFFLINESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_curtain, LAYOUT_FRAGMENTCURTAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_environment, LAYOUT_FRAGMENTENVIRONMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_input_pwd, LAYOUT_POPUPINPUTPWD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table yields 0, which fails the check below, so the method
    // returns null for layouts this mapper does not own.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every known layout needs a tag on its root view, and a missing tag is reported as a
      // RuntimeException rather than as a null return.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The tag must equal the layout path plus _0 exactly: a root tagged
          // layout/activity_about_0 yields ActivityAboutBindingImpl, and any other tag value
          // throws IllegalArgumentException naming the tag it received.
          if("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIRCONDITIONING: {
          if("layout/activity_air_conditioning_0".equals(tag)) {
            return new ActivityAirConditioningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_air_conditioning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEPAGE: {
          if("layout/activity_base_page_0".equals(tag)) {
            return new ActivityBasePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFLINESETTING: {
          if("layout/activity_offline_setting_0".equals(tag)) {
            return new ActivityOfflineSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCURTAIN: {
          if("layout/fragment_curtain_0".equals(tag)) {
            return new FragmentCurtainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_curtain is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENVIRONMENT: {
          if("layout/fragment_environment_0".equals(tag)) {
            return new FragmentEnvironmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_environment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPINPUTPWD: {
          if("layout/popup_input_pwd_0".equals(tag)) {
            return new PopupInputPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_input_pwd is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup, since every known case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is read. The switch has no cases, so a known layout whose first
    // view is tagged still falls through to null, while an untagged first view throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag and for any tag not in InnerLayoutIdLookup. For example,
    // layout/fragment_curtain_0 maps to R.layout.fragment_curtain, but layout/fragment_curtain_1
    // gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, giving _all; any other id yields null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The two dependent mappers come from the AndroidX base adapters and the com.chad.library
    // package, and the list keeps them in that order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class means it is initialized on the first use of
   * convertBrIdToString, not when the outer mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Its keys must match
     * the strings tested in getDataBinder, or a correctly tagged view would still resolve to
     * layout 0 here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_air_conditioning_0", R.layout.activity_air_conditioning);
      sKeys.put("layout/activity_base_page_0", R.layout.activity_base_page);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_offline_setting_0", R.layout.activity_offline_setting);
      sKeys.put("layout/fragment_curtain_0", R.layout.fragment_curtain);
      sKeys.put("layout/fragment_environment_0", R.layout.fragment_environment);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/popup_input_pwd_0", R.layout.popup_input_pwd);
    }
  }
}
