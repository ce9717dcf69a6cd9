/*
 * Builds the concrete binding for activity_air_conditioning. A static table maps 44 view ids to
 * array slots 1 to 44, and the constructor has ViewDataBinding.mapBindings walk the inflated tree
 * into a 45-slot array. It then casts each slot into the parent's fields and keeps the root
 * ScrollView from slot 0 in a private field. No variables or observable fields are bound, so the
 * dirty flag is the only state: the constructor sets it through invalidateAll, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package cn.ss.dswp.lcyh.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ss.dswp.lcyh.R;

public class ActivityAirConditioningBindingImpl extends ActivityAirConditioningBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so sIncludes stays null and mapBindings resolves views
        // from this id table and the root tag alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main, 1);
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.tv_auto, 3);
        sViewsWithIds.put(R.id.v_spilt_top, 4);
        sViewsWithIds.put(R.id.sw_auto, 5);
        sViewsWithIds.put(R.id.tv_title1, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.rg_start, 8);
        sViewsWithIds.put(R.id.rb_air_close, 9);
        sViewsWithIds.put(R.id.rb_air_open, 10);
        sViewsWithIds.put(R.id.tv_modal, 11);
        sViewsWithIds.put(R.id.rg_modal, 12);
        sViewsWithIds.put(R.id.rb_modal_tf, 13);
        sViewsWithIds.put(R.id.rb_modal_zl, 14);
        sViewsWithIds.put(R.id.rb_modal_zr, 15);
        sViewsWithIds.put(R.id.tv_speed, 16);
        sViewsWithIds.put(R.id.rg_speed, 17);
        sViewsWithIds.put(R.id.rb_speed1, 18);
        sViewsWithIds.put(R.id.rb_speed2, 19);
        sViewsWithIds.put(R.id.rb_speed3, 20);
        sViewsWithIds.put(R.id.rb_speed4, 21);
        sViewsWithIds.put(R.id.tv_temperature, 22);
        sViewsWithIds.put(R.id.am_temp, 23);
        sViewsWithIds.put(R.id.tv_temperature_now, 24);
        sViewsWithIds.put(R.id.v_spilt, 25);
        sViewsWithIds.put(R.id.tv_title2, 26);
        sViewsWithIds.put(R.id.tv_status2, 27);
        sViewsWithIds.put(R.id.rg_start2, 28);
        sViewsWithIds.put(R.id.rb_air_close2, 29);
        sViewsWithIds.put(R.id.rb_air_open2, 30);
        sViewsWithIds.put(R.id.tv_modal2, 31);
        sViewsWithIds.put(R.id.rg_modal2, 32);
        sViewsWithIds.put(R.id.rb_modal_tf2, 33);
        sViewsWithIds.put(R.id.rb_modal_zl2, 34);
        sViewsWithIds.put(R.id.rb_modal_zr2, 35);
        sViewsWithIds.put(R.id.tv_speed2, 36);
        sViewsWithIds.put(R.id.rg_speed2, 37);
        // The second set's speed ids, rb_speed1_2 to rb_speed4_2, land in slots 38 to 41. The
        // constructor passes these slots as rbSpeed12, rbSpeed22, rbSpeed32 and rbSpeed42.
        sViewsWithIds.put(R.id.rb_speed1_2, 38);
        sViewsWithIds.put(R.id.rb_speed2_2, 39);
        sViewsWithIds.put(R.id.rb_speed3_2, 40);
        sViewsWithIds.put(R.id.rb_speed4_2, 41);
        sViewsWithIds.put(R.id.tv_temperature2, 42);
        sViewsWithIds.put(R.id.am_temp2, 43);
        sViewsWithIds.put(R.id.tv_temperature_now2, 44);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAirConditioningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the array length: slot 0 for the tagged root plus the 44 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityAirConditioningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to super means no observable fields are tracked. The slot casts then follow
        // the parent constructor's parameter order, for example bindings[23] becomes amTemp and
        // bindings[43] becomes amTemp2. A view of another type in a slot throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (cn.ss.dswp.lcyh.view.AmountView) bindings[23]
            , (cn.ss.dswp.lcyh.view.AmountView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[33]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[34]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[35]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[38]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[39]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[40]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[41]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioGroup) bindings[32]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioGroup) bindings[37]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioGroup) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[4]
            );
        // The root ScrollView has no id entry and is reached only as slot 0. Clearing its tag
        // removes the layout marker that mapBindings read, and setRootTag then links this binding
        // to the root so it can be found from the view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which schedules one pass of
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this binding uses; any nonzero value means a pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
        // check never sees a torn or half-finished update of the long.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so no change notification triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no expressions read data into the views.
            mDirtyFlags = 0;
        }
    }
}
