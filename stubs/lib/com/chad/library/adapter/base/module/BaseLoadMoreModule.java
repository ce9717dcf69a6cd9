// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseLoadMoreModule (the library is not served
// here); used by the app's list adapters in runs and tests; not part of the app.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** The load-more state of one adapter; the app never turns loading more on, so it only holds the adapter. */
public class BaseLoadMoreModule {
    private final BaseQuickAdapter<?, ?> baseQuickAdapter;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // The library's module also keeps the load-more status, view and listener.
        this.baseQuickAdapter = baseQuickAdapter;
    }
}
