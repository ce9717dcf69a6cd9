// Stand-in for the data-binding mapper of BaseRecyclerViewAdapterHelper 3 (the library is not
// served here); used by the app's binding mapper in runs and tests; not part of the app.
package com.chad.library;

/** The library has no bound layouts: it maps nothing, as the baseAdapters mapper does. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
