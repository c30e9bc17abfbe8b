/*
 * Pop-up that lists HouseInfo rows through a HomeItemAdapter in a vertical list and reports the
 * tapped house to its PopClickListener before closing. initContentView builds the list and the
 * adapter, so addRefreshData and getHomeItemAdapter depend on it having run first.
 */
package com.vallavel.jinhuismart.view.popview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BasePopView;
import com.vallavel.jinhuismart.bean.HouseInfo;

import java.util.List;

public class HomeItemPopView extends BasePopView {

    private RecyclerView rvItem;

    private HomeItemAdapter homeItemAdapter;

    private PopClickListener popClickListener;

    public HomeItemPopView(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    public void initContentView(View view) {
        rvItem = view.findViewById(R.id.rv_item);
        homeItemAdapter = new HomeItemAdapter(mContext);
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        homeItemAdapter.setItemClick(new HomeItemAdapter.ItemClick() {
            @Override
            public void itemClick(HouseInfo mHouseInfo) {
                // The listener is called before dismiss and is read at tap time, so
                // setPopClickListener must have been called by then.
                popClickListener.itemClick(mHouseInfo);
                dismiss();
            }
        });
        rvItem.setAdapter(homeItemAdapter);
    }

    /**
     * Gives callers the adapter so they can move the mark through setItemCheck.
     */
    public HomeItemAdapter getHomeItemAdapter() {
        return this.homeItemAdapter;
    }

    public void setPopClickListener(PopClickListener popClickListener) {
        this.popClickListener = popClickListener;
    }

    public void addRefreshData(List<HouseInfo> data) {
        homeItemAdapter.addRefreshData(data);
    }

    public interface PopClickListener {
        void itemClick(HouseInfo mHouseInfo);
    }
}
