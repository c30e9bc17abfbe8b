/*
 * Shows RoomInfo rows in which one row is marked as chosen by a dot, a chosen icon and a bold
 * name. While itemId is empty the first row is marked; after setItemCheck it is the row whose room
 * id equals itemId. Each row shows its floor-room name when that is not empty and its room name
 * otherwise, and a tap passes the row's RoomInfo to the ItemClick given by setItemClick.
 */
package com.vallavel.jinhuismart.view.popview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.RoomInfo;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class RoomItemAdapter extends BaseRecyclerAdapter<RoomInfo, RoomItemAdapter.ViewHolder> {

    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Room id of the marked row, compared against getRoomId in onBindViewHolder.
     */
    private String itemId = "";

    public RoomItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragmet_home_house_item1;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, RoomInfo mData, int position) {


        // Every branch sets dot, icon and typeface together, so a recycled holder never keeps the
        // mark of an earlier row.
        if ("".equals(itemId)) {

            if (position == 0) {
                holder.ivItemDot.setVisibility(View.VISIBLE);
                holder.ivChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_white_choose));
                holder.tvItemName.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.ivItemDot.setVisibility(View.INVISIBLE);
                holder.ivChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_white_unchoose));
                holder.tvItemName.setTypeface(Typeface.DEFAULT);
            }
        } else {
            // If itemId matches no room id, no row is marked at all, not even the first.
            if (itemId.equals(mData.getRoomId())) {
                holder.ivItemDot.setVisibility(View.VISIBLE);
                holder.ivChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_white_choose));
                holder.tvItemName.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.ivItemDot.setVisibility(View.INVISIBLE);
                holder.ivChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_white_unchoose));
                holder.tvItemName.setTypeface(Typeface.DEFAULT);
            }
        }
        // Example: a room with floor-room name "2F-201" shows that text, while one whose
        // floor-room name is "" falls back to its room name.
        if (!"".equals(mData.getFloorRoomName())){
            holder.tvItemName.setText(mData.getFloorRoomName());
        }else {
            holder.tvItemName.setText(mData.getRoomName());

        }
        // A new listener is set on every bind, so a tap reports the data now shown in the holder
        // rather than the data it was first created for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.itemClick(mData);
            }
        });
    }

    /**
     * The argument is matched against room ids. All rows are rebound because the
     * mark can move anywhere.
     */
    public void setItemCheck(String roomId) {
        itemId = roomId;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_dot)
        TextView ivItemDot;
        @BindView(R.id.tv_item_name)
        SingleLineTextView tvItemName;
        @BindView(R.id.iv_Choose)
        ImageView ivChoose;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClick {
        void itemClick(RoomInfo mRoomInfo);
    }

}
