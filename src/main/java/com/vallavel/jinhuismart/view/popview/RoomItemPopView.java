/*
 * Pop-up that lists RoomInfo rows through a RoomItemAdapter in a vertical list and reports the
 * tapped room to its PopClickListener before closing itself. The adapter and the list are built in
 * initContentView, so addRefreshData and getRoomItemAdapter depend on it having run first.
 */
package com.vallavel.jinhuismart.view.popview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BasePopView;
import com.vallavel.jinhuismart.bean.RoomInfo;

import java.util.List;

public class RoomItemPopView extends BasePopView {

    private RecyclerView rvItem;

    private RoomItemAdapter roomItemAdapter;

    private PopClickListener popClickListener;

    public RoomItemPopView(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    public void initContentView(View view) {
        rvItem = view.findViewById(R.id.rv_item);
        roomItemAdapter = new RoomItemAdapter(mContext);
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        roomItemAdapter.setItemClick(new RoomItemAdapter.ItemClick() {
            @Override
            public void itemClick(RoomInfo mRoomInfo) {
                // A tap calls the listener before dismiss; the listener is read at that moment, so
                // it must be set by then.
                popClickListener.itemClick(mRoomInfo);
                dismiss();
            }
        });
        rvItem.setAdapter(roomItemAdapter);
    }

    /**
     * Exposed so callers can mark the current room through setItemCheck.
     */
    public RoomItemAdapter getRoomItemAdapter() {
        return this.roomItemAdapter;
    }

    public void setPopClickListener(PopClickListener popClickListener) {
        this.popClickListener = popClickListener;
    }

    public void addRefreshData(List<RoomInfo> data) {
        roomItemAdapter.addRefreshData(data);
    }

    public interface PopClickListener {
        void itemClick(RoomInfo mRoomInfo);
    }
}
