/*
 * Binds property notices to rows of a list built on a load-more base class. The base takes the row
 * layout from getItemLayout and builds holders through onCreateViewHolder. It then hands each
 * notice and its position to onBindViewHolder, which fills the row with the notice's abstract,
 * creation time and title. The holder's constructor has ButterKnife fill its annotated fields
 * before any bind.
 */
package com.vallavel.jinhuismart.ui.message.property;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseLoadMoreAdapter;
import com.vallavel.jinhuismart.bean.NoticePropertyInfo;
import com.vallavel.jinhuismart.view.SingleLineTextView;

/**
 * Rows of property notices: title, time, abstract, and a dot while unread.
 */
public class PropertyMessageAdapter extends BaseLoadMoreAdapter<NoticePropertyInfo, PropertyMessageAdapter.ViewHolder> {

    public PropertyMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_message_property_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, NoticePropertyInfo info, int pos) {
        holder.tvContent.setText(info.getAbstractContent());
        holder.tvTime.setText(info.getCreateTime());
        holder.tvTitle.setText(info.getTitle());
        // Set on both branches because holders are recycled.
        if (info.isRead()) {
            holder.ivDot.setVisibility(View.GONE);
        } else {
            holder.ivDot.setVisibility(View.VISIBLE);
        }
        // Each bind replaces the row's listener, so a tap reports the position from the latest
        // bind. itemClickListener comes from the base class and must be set before a row is
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(pos);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_Time)
        TextView tvTime;
        @BindView(R.id.tv_Title)
        SingleLineTextView tvTitle;
        @BindView(R.id.iv_Dot)
        ImageView ivDot;
        @BindView(R.id.tv_Content)
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            // Needs the four annotated ids in the row layout; a missing one throws here, when the
            // holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
