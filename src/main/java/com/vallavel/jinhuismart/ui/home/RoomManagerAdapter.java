/*
 * Shows a list of RoomInfo items as rows, each with a background image, room and floor names, and
 * a close icon. The base adapter supplies the context, the item list, the row layout inflation and
 * the click listener. This class only creates holders and binds one item to one reused row.
 */
package com.vallavel.jinhuismart.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.RoomInfo;
import com.vallavel.jinhuismart.tools.GlideUtils;

public class RoomManagerAdapter extends BaseRecyclerAdapter<RoomInfo, RoomManagerAdapter.ViewHolder> {
    public RoomManagerAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, RoomInfo item, int pos) {

        // An empty or null image path falls back to the bundled room background. This way a reused
        // row shows the default instead of the last room's picture.
        if (!"".equals(item.getRoomImage())&&item.getRoomImage()!=null){
            GlideUtils.LoadImg(mContext,item.getRoomImage(),holder.ivBg);
        }else {
            holder.ivBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.bg_source_room));
        }
        holder.tvRoom.setText(item.getRoomName());
        holder.tvFloor.setText(item.getFloorRoomName());

        // Both branches set visibility because rows are reused. Setting only VISIBLE would leave
        // the icon on rows whose room has isHasOn false.
        if (item.isHasOn()){
            holder.ivClose.setVisibility(View.VISIBLE);
        }else {
            holder.ivClose.setVisibility(View.GONE);
        }

        // pos is the position at bind time. The tap reports it through the inherited
        // itemClickListener, which must be set before any tap or this call fails.
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(pos);
            }
        });


    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_iot_room_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_Bg)
        ImageView ivBg;
        @BindView(R.id.tv_Room)
        TextView tvRoom;
        @BindView(R.id.tv_Floor)
        TextView tvFloor;
        @BindView(R.id.iv_Close)
        ImageView ivClose;
        @BindView(R.id.ly_Room)
        LinearLayout lyRoom;
        /**
         * ButterKnife.bind fills the annotated fields from this row view, so they are usable as
         * soon as the constructor returns.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
