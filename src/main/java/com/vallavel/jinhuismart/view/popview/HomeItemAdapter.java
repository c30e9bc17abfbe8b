/*
 * Shows a list of HouseInfo rows in which one row is marked as chosen by a visible dot, a chosen
 * icon and a bold name. The mark follows itemId: while it is empty the first row is marked,
 * otherwise the row whose customer id equals it. setItemCheck changes itemId and rebinds every
 * row. Each row's click passes its HouseInfo to the ItemClick given by setItemClick, which must be
 * set before any row is tapped.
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
import com.vallavel.jinhuismart.bean.HouseInfo;

public class HomeItemAdapter extends BaseRecyclerAdapter<HouseInfo, HomeItemAdapter.ViewHolder> {

    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Customer id of the marked row; while it is empty the first row is marked instead.
     */
    private String itemId = "";

    public HomeItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragmet_home_house_item;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, HouseInfo mData, int position) {
        // Every branch sets dot, icon and typeface together, so a recycled holder never keeps the
        // look of the row it showed before.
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
            // Example: with itemId "A", a row whose customer id is "A" is marked even at position
            // 3, and row 0 is not.
            if (itemId.equals(mData.getCustomerId())) {
                holder.ivItemDot.setVisibility(View.VISIBLE);
                holder.ivChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_white_choose));
                holder.tvItemName.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.ivItemDot.setVisibility(View.INVISIBLE);
                holder.ivChoose.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_white_unchoose));
                holder.tvItemName.setTypeface(Typeface.DEFAULT);
            }
        }
        // The shown name is the community name followed directly by the full house name, with no
        // separator.
        holder.tvItemName.setText(mData.getCommunityName() + mData.getHouseFullName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.itemClick(mData);
            }
        });
    }

    /**
     * customerId is compared with each row's getCustomerId; passing an empty string brings back
     * the first-row default.
     */
    public void setItemCheck(String customerId) {
        itemId = customerId;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_dot)
        TextView ivItemDot;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.iv_Choose)
        ImageView ivChoose;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClick {
        void itemClick(HouseInfo mHouseInfo);
    }

}
