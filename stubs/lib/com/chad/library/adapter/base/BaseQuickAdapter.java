// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseQuickAdapter (the library is not served
// here); used by the app's list adapters in runs and tests; not part of the app.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One item layout per row: each row inflates layoutResId and is filled by convert with its item.
 * Only BaseViewHolder itself is supported as holder type (all the app uses).
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private final List<T> data;
    /** Created, as in the library, when the adapter declares LoadMoreModule; never enabled here. */
    private BaseLoadMoreModule loadMoreModule;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
        if (this instanceof LoadMoreModule) {
            loadMoreModule = ((LoadMoreModule) this).addLoadMoreModule(this);
        }
    }

    protected abstract void convert(VH holder, T item);

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Always a plain BaseViewHolder cast to VH; the library builds the declared VH subclass by
        // reflection.
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // The library also counts header, footer, empty and load-more rows.
        return data.size();
    }
}
