// Stand-in for androidx.databinding's ViewDataBinding (the data-binding runtime is not served
// here); used by the app's generated bindings in runs and tests; not part of the app.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated bindings: finds the views of an inflated layout and runs the binding's
 * pending work on the root's next frame. The app binds no expressions or observables.
 */
public abstract class ViewDataBinding {
    private final View mRoot;
    private boolean mPendingRebind = false;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        // Calls executeBindings directly; the library waits for the root to be attached to a
        // window first.
        if (hasPendingBindings()) {
            executeBindings();
        }
    };

    /** localFieldCount is the number of observed fields; the app's bindings observe none. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // Both bindingComponent and localFieldCount go unused; the library stores the component
        // and sizes its field listeners by the count.
        mRoot = root;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Walks the tree under root and returns its views by slot: slot 0 is the root when it carries
     * its "layout/<name>_0" tag, every other view whose id is in viewsWithIds goes to that slot.
     * The first view found in tree order keeps a slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        // The root always takes slot 0 whatever number its tag ends in, and child "binding_N" tags
        // are not read, unlike the library.
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout/")) {
            if (bindings[0] == null) {
                bindings[0] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Links the root to its binding (the untyped tag, as the library does where keyed tags are unavailable). */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** Schedules executeBindings for the root's next turn of the main loop, once. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mRoot.post(mRebindRunnable);
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Describes layouts included with &lt;include&gt; in a bound layout; no layout of this app
     * includes one, so the generated bindings pass null.
     */
    public static class IncludedLayouts {
    }
}
