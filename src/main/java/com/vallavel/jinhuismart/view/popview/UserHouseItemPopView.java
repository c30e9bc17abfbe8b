/*
 * Pop-up of given width and height that lists HouseInfo rows through a UserHouseItemAdapter and
 * hands the tapped house to its PopClickListener, then closes. The list is found under rv_Recycler
 * and the adapter is created in initContentView, so addRefreshData and getUserHouseItemAdapter
 * need that to have run first.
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

public class UserHouseItemPopView extends BasePopView {

    private RecyclerView rvItem;

    private UserHouseItemAdapter userHouseItemAdapter;

    private PopClickListener popClickListener;

    public UserHouseItemPopView(Context mContext, int layoutId, int width, int height) {
        super(mContext, layoutId, width, height);
    }

    @Override
    public void initContentView(View view) {
        rvItem = view.findViewById(R.id.rv_Recycler);
        userHouseItemAdapter = new UserHouseItemAdapter(mContext);
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        userHouseItemAdapter.setItemClick(new UserHouseItemAdapter.ItemClick() {
            @Override
            public void itemClick(HouseInfo mHouseInfo) {
                // The listener is notified before dismiss and must be set before the first tap.
                popClickListener.itemClick(mHouseInfo);
                dismiss();
            }
        });
        rvItem.setAdapter(userHouseItemAdapter);
    }

    public UserHouseItemAdapter getUserHouseItemAdapter() {
        return this.userHouseItemAdapter;
    }

    public void setPopClickListener(PopClickListener popClickListener) {
        this.popClickListener = popClickListener;
    }

    public void addRefreshData(List<HouseInfo> data) {
        userHouseItemAdapter.addRefreshData(data);
    }

    public interface PopClickListener {
        void itemClick(HouseInfo mHouseInfo);
    }
}
