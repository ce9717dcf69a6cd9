/*
 * Concrete activity_offline_setting binding. The constructor maps the layout's views into a
 * thirteen-slot array by id, passes them to the parent's fields, stores itself on the root and
 * marks itself dirty. There are no variables or observed fields, so executeBindings only clears
 * the dirty flag.
 */
package cn.ss.dswp.lcyh.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ss.dswp.lcyh.R;

public class ActivityOfflineSettingBindingImpl extends ActivityOfflineSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for the twelve views looked up by id, 1 to 12. Slot 0 holds the root, read
        // as main in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.rg_air, 2);
        sViewsWithIds.put(R.id.rb_air_not, 3);
        sViewsWithIds.put(R.id.rb_air_yoke, 4);
        sViewsWithIds.put(R.id.rb_air_tl, 5);
        sViewsWithIds.put(R.id.rg_curtain, 6);
        sViewsWithIds.put(R.id.rb_curtain_have, 7);
        sViewsWithIds.put(R.id.rb_curtain_not, 8);
        sViewsWithIds.put(R.id.rg_lift, 9);
        sViewsWithIds.put(R.id.rb_lift_have, 10);
        sViewsWithIds.put(R.id.rb_lift_not, 11);
        sViewsWithIds.put(R.id.btn_save, 12);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityOfflineSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot index, 12 for btn_save. A new view added to the
        // table needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityOfflineSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot for that parameter. btnSave is the first argument but slot 12,
        // and rbAirTl (slot 5) comes before rbAirYoke (slot 4), because the order follows the
        // parent's parameters.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.main.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, whose executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due. This stays true from construction
            // until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, so any id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs evaluating, so clearing the flag is all a rebind does, and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
}
