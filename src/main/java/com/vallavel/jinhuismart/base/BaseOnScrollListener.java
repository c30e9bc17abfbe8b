/*
 * Scroll listener that reports when a list has come to rest with its final item visible.
 * onScrolled records the last visible position, and onScrollStateChanged compares it with the
 * adapter count on IDLE to call onLoadMore.
 */
package com.vallavel.jinhuismart.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 标记是否正在滑动
     ***/
    private boolean isScrolling = false;
    /**
     * Updated on each onScrolled call; the cast there requires a LinearLayoutManager.
     */
    protected int lastVisibleItem;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            isScrolling = true;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            isScrolling = false;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        // Example: with 20 items and position 19 visible, 19 + 1 equals 20, so onLoadMore runs. It
        // can run again on each later return to IDLE at the bottom.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItem + 1 == itemCount) {
            onLoadMore();
        }
    }


    /**
     * 加载更多
     **/
    public abstract void onLoadMore();

}
