/*
 * Concrete binding for activity_base_page. The constructor has mapBindings fill a four-slot array
 * from the root and the three-entry id table, casts slots 1 to 3 into the parent's fields, keeps
 * the root LinearLayout from slot 0, and starts dirty. With no variables or observables, the
 * remaining methods only set, test and clear that flag under the instance lock.
 */
package cn.ss.dswp.lcyh.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ss.dswp.lcyh.R;

public class ActivityBasePageBindingImpl extends ActivityBasePageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.title_bar maps to slot 1, and the constructor passes bindings[1] as
        // the TitleBarView titleBar. The indicator's id is written navListPagerIndicator, unlike
        // the snake_case ids beside it.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.navListPagerIndicator, 2);
        sViewsWithIds.put(R.id.nav_list_pager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBasePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBasePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (cn.ss.dswp.lcyh.view.CPagerSlidingTabStrip) bindings[2]
            , (cn.ss.dswp.lcyh.view.TitleBarView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag and registers this binding on the root before the first
        // invalidateAll.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
