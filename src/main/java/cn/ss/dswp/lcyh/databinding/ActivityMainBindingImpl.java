/*
 * Concrete activity_main binding. At construction it maps the layout's views into a ten-slot array
 * by id, hands them to the parent's fields, stores itself on the root and marks itself dirty. With
 * no variables or observed fields, executeBindings has nothing to evaluate and only clears the
 * dirty flag.
 */
package cn.ss.dswp.lcyh.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ss.dswp.lcyh.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for the views looked up by id. Slot 0 holds the root, read in the
        // constructor as main, so these run 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_date_time, 1);
        sViewsWithIds.put(R.id.rg_navi, 2);
        sViewsWithIds.put(R.id.rb_air, 3);
        sViewsWithIds.put(R.id.rb_curtain, 4);
        sViewsWithIds.put(R.id.rb_setting, 5);
        sViewsWithIds.put(R.id.tv_af, 6);
        sViewsWithIds.put(R.id.tv_video, 7);
        sViewsWithIds.put(R.id.tv_lift, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, one more than the highest index put in sViewsWithIds; it must grow
        // with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the slot table, while arguments follow the parent constructor's parameter
        // order. For example, rbAir is slot 3 because R.id.rb_air was put with 3, and tvLift (slot
        // 8) is passed before tvVideo (slot 7).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (cn.ss.dswp.lcyh.view.DrawableRadioButton) bindings[3]
            , (cn.ss.dswp.lcyh.view.DrawableRadioButton) bindings[4]
            , (cn.ss.dswp.lcyh.view.DrawableRadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[2]
            , (cn.ss.dswp.lcyh.view.DrawableTopTextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (cn.ss.dswp.lcyh.view.DrawableTopTextView) bindings[8]
            , (cn.ss.dswp.lcyh.view.DrawableTopTextView) bindings[7]
            , (cn.ss.dswp.lcyh.view.CustomViewPager) bindings[9]
            );
        this.main.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which ends in executeBindings clearing
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for "everything", since the layout has no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so every id is ignored and true is returned regardless.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
