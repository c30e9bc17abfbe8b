/*
 * Reports an item moved between two positions, or deleted at one.
 */
package com.vallavel.jinhuismart.impl;

/**
 * 拖拽回调接口
 */
public interface TouchCallBack {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDelete(int position);
}
