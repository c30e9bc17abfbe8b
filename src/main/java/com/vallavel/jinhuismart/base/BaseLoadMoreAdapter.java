package com.vallavel.jinhuismart.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Paged list adapter: pages hold PAGE_SIZE items, so a page shorter than that is the last one and
 * canLoadMore turns false until the next refresh.
 */
public abstract class BaseLoadMoreAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {

    public static final int PAGE_SIZE = 10;

    private boolean canLoadMore = false;

    public BaseLoadMoreAdapter(Context context) {
        super(context);
    }

    /**
     * Page 1: replaces the items.
     */
    @Override
    public void addRefreshData(List<T> list) {
        int size = list == null ? 0 : list.size();
        super.addRefreshData(list);
        canLoadMore = size >= PAGE_SIZE;
    }

    /**
     * A later page: appends its items.
     */
    public void addLoadMoreData(List<T> list) {
        int size = list == null ? 0 : list.size();
        int start = mList.size();
        if (size > 0) {
            mList.addAll(list);
            notifyItemRangeInserted(start, size);
        }
        canLoadMore = size >= PAGE_SIZE;
    }

    public boolean canLoadMore() {
        return canLoadMore;
    }
}
