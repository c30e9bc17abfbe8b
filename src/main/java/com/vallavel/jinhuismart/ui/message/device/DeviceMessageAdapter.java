/*
 * Adapter for the device message list, built on BaseLoadMoreAdapter, which DeviceFragment fills
 * through addRefreshData and addLoadMoreData and asks through canLoadMore. This subclass supplies
 * the row layout and the holder, and copies each NoticeDeviceInfo's content, creation time and
 * title into a row.
 */
package com.vallavel.jinhuismart.ui.message.device;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseLoadMoreAdapter;
import com.vallavel.jinhuismart.bean.NoticeDeviceInfo;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class DeviceMessageAdapter extends BaseLoadMoreAdapter<NoticeDeviceInfo, DeviceMessageAdapter.ViewHolder> {
    public DeviceMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_message_device_item;
    }



    @Override
    protected void onBindViewHolder(ViewHolder holder, NoticeDeviceInfo info, int position) {
        // All three values are set exactly as the getters return them, so the creation time
        // appears in whatever format the response uses.
        holder.tvContent.setText(info.getMessageContent());
        holder.tvTime.setText(info.getCreateTime());
        holder.tvTitle.setText(info.getMessageTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Time)
        TextView tvTime;
        @BindView(R.id.tv_Title)
        SingleLineTextView tvTitle;
        @BindView(R.id.tv_Content)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor ensures the fields are set before onBindViewHolder writes
            // to them.
            ButterKnife.bind(this, itemView);
        }
    }

}
