// Stand-in for BaseRecyclerViewAdapterHelper 3's LoadMoreModule (the library is not served here);
// used by the app's list adapters in runs and tests; not part of the app.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Marks an adapter that gets a load-more module; the adapter may supply its own. */
public interface LoadMoreModule {
    default BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
