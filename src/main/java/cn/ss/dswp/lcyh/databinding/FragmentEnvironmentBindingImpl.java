/*
 * Supplies the concrete binding for fragment_environment by turning the layout's view tree into
 * the typed fields of FragmentEnvironmentBinding. A static table gives each id'd view a slot from
 * 1 to 59. mapBindings walks the root and fills a 60-slot array, with the root ConstraintLayout at
 * slot 0, and the private constructor casts each slot into the parent's parameter order. A single
 * dirty-flag field, guarded by synchronized(this), links invalidateAll, hasPendingBindings and
 * executeBindings. There are no variables or observed fields, so a rebind only clears that flag.
 */
package cn.ss.dswp.lcyh.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ss.dswp.lcyh.R;

public class FragmentEnvironmentBindingImpl extends FragmentEnvironmentBinding {

    /**
     * Null because this layout needs no included-layout bookkeeping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // 59 entries use slots 1 to 59.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_co2, 1);
        sViewsWithIds.put(R.id.tv_co2_title_ch, 2);
        sViewsWithIds.put(R.id.tv_co2_title_en, 3);
        sViewsWithIds.put(R.id.tv_co2_value, 4);
        sViewsWithIds.put(R.id.tv_co2_value_unit, 5);
        sViewsWithIds.put(R.id.tv_co2_max, 6);
        sViewsWithIds.put(R.id.pb_co2, 7);
        sViewsWithIds.put(R.id.card_pm25, 8);
        sViewsWithIds.put(R.id.tv_pm25_title_ch, 9);
        sViewsWithIds.put(R.id.tv_pm25_title_en, 10);
        sViewsWithIds.put(R.id.tv_pm25_value, 11);
        sViewsWithIds.put(R.id.tv_pm25_value_unit, 12);
        sViewsWithIds.put(R.id.tv_pm25_max, 13);
        sViewsWithIds.put(R.id.pb_pm25, 14);
        sViewsWithIds.put(R.id.card_center, 15);
        sViewsWithIds.put(R.id.progress, 16);
        sViewsWithIds.put(R.id.iv_temperature, 17);
        sViewsWithIds.put(R.id.tv_temperature, 18);
        sViewsWithIds.put(R.id.tv_temperature_unit, 19);
        sViewsWithIds.put(R.id.tv_temperature_value_in, 20);
        sViewsWithIds.put(R.id.tv_temperature_ch_in, 21);
        sViewsWithIds.put(R.id.tv_temperature_en_in, 22);
        sViewsWithIds.put(R.id.tv_temperature_value_out, 23);
        sViewsWithIds.put(R.id.tv_temperature_ch_out, 24);
        sViewsWithIds.put(R.id.tv_temperature_en_out, 25);
        sViewsWithIds.put(R.id.v_split_center, 26);
        sViewsWithIds.put(R.id.iv_humidity, 27);
        sViewsWithIds.put(R.id.tv_humidity, 28);
        sViewsWithIds.put(R.id.tv_humidity_unit, 29);
        sViewsWithIds.put(R.id.tv_humidity_value_in, 30);
        sViewsWithIds.put(R.id.tv_humidity_ch_in, 31);
        sViewsWithIds.put(R.id.tv_humidity_en_in, 32);
        sViewsWithIds.put(R.id.tv_humidity_value_out, 33);
        sViewsWithIds.put(R.id.tv_humidity_ch_out, 34);
        sViewsWithIds.put(R.id.tv_humidity_en_out, 35);
        sViewsWithIds.put(R.id.card_weather_top, 36);
        sViewsWithIds.put(R.id.iv_weather, 37);
        sViewsWithIds.put(R.id.tv_weather, 38);
        sViewsWithIds.put(R.id.tv_weather_day, 39);
        sViewsWithIds.put(R.id.card_weather_bottom, 40);
        sViewsWithIds.put(R.id.iv_date, 41);
        sViewsWithIds.put(R.id.tv_calendar, 42);
        sViewsWithIds.put(R.id.tv_calendar_Tile, 43);
        sViewsWithIds.put(R.id.iv_wind, 44);
        sViewsWithIds.put(R.id.tv_wind_direction, 45);
        sViewsWithIds.put(R.id.tv_wind_level, 46);
        sViewsWithIds.put(R.id.iv_sport, 47);
        sViewsWithIds.put(R.id.tv_sport, 48);
        sViewsWithIds.put(R.id.tv_sport_Tile, 49);
        sViewsWithIds.put(R.id.iv_sunny, 50);
        sViewsWithIds.put(R.id.tv_sunny, 51);
        sViewsWithIds.put(R.id.tv_sunny_Tile, 52);
        sViewsWithIds.put(R.id.iv_clothing, 53);
        sViewsWithIds.put(R.id.tv_clothing, 54);
        sViewsWithIds.put(R.id.tv_clothing_Tile, 55);
        sViewsWithIds.put(R.id.iv_cold, 56);
        sViewsWithIds.put(R.id.tv_cold, 57);
        sViewsWithIds.put(R.id.tv_cold_Tile, 58);
        sViewsWithIds.put(R.id.tv_version, 59);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEnvironmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 60 is the highest slot, 59, plus the root at slot 0, so the array mapBindings
        // fills has room for every entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private FragmentEnvironmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. Each slot is cast to the type its parent parameter expects;
        // for example, slot 15 is card_center in the table and goes first, into cardCenter, while
        // slot 1 (card_co2) goes second.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[40]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[14]
            , (cn.ss.dswp.lcyh.view.ColorArcProgressBar) bindings[16]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.view.View) bindings[26]
            );
        // The root has no entry in sViewsWithIds; mapBindings stores it at slot 0 by position.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which mapBindings uses to recognise the root, before setRootTag
        // stores this binding on it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty right away, so a first pass is scheduled even though nothing has
        // changed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this same lock in invalidateAll,
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // A single bit is enough because nothing is tracked separately; every invalidation
                // sets the same value.
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock, so scheduling the rebind never holds the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until executeBindings runs, then zero until the next
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, as this class has no variable fields
        // to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields, no field change is ever reported, so no change triggers a rebind
        // from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to push into views, so running the bindings only clears the
            // flag; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
