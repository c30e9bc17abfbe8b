/*
 * Lists HouseInfo rows with one row shown as chosen by its icon alone, without a dot or bold text.
 * While itemId is empty the first row is chosen; after setItemCheck it is the row whose customer
 * id equals itemId. A tap on a row hands its HouseInfo to the ItemClick given by setItemClick.
 */
package com.vallavel.jinhuismart.view.popview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.HouseInfo;

public class UserHouseItemAdapter extends BaseRecyclerAdapter<HouseInfo, UserHouseItemAdapter.ViewHolder> {

    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Customer id of the chosen row; it starts empty, so the first row is chosen until
     * setItemCheck is called.
     */
    private String itemId = "";

    public UserHouseItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_user_house_item;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, HouseInfo mData, int position) {
        // Both outcomes set the icon, so a recycled holder never carries a stale chosen icon.
        if ("".equals(itemId)) {
            if (position == 0) {
                holder.ivHouseChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_user_house_choose));
            } else {
                holder.ivHouseChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_user_house_unchoose));
            }
        } else {
            if (itemId.equals(mData.getCustomerId())) {
                holder.ivHouseChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_user_house_choose));
            } else {
                holder.ivHouseChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_user_house_unchoose));
            }
        }
        // The shown name is the community name and the full house name joined with no space, the
        // same text HomeItemAdapter shows.
        holder.tvHouseName.setText(mData.getCommunityName() + mData.getHouseFullName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.itemClick(mData);
            }
        });
    }

    /**
     * Rebinds all rows, since both the old and the new chosen row must change their icons.
     */
    public void setItemCheck(String customerId) {
        itemId = customerId;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_House_Name)
        TextView tvHouseName;
        @BindView(R.id.iv_House_Choose)
        ImageView ivHouseChoose;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClick {
        void itemClick(HouseInfo mHouseInfo);
    }

}
