/*
 * Shows family notices in a paging list built on the base load-more adapter, which inflates the
 * row layout named here, asks for a holder, and binds each notice with its position. Binding
 * copies the notice text into the row, shows a dot for unread notices, and passes row clicks to
 * the base class's item click listener.
 */
package com.vallavel.jinhuismart.ui.message.family;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseLoadMoreAdapter;
import com.vallavel.jinhuismart.bean.NoticeFamilyInfo;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class FamilyMessageAdapter extends BaseLoadMoreAdapter<NoticeFamilyInfo, FamilyMessageAdapter.ViewHolder> {

    public FamilyMessageAdapter(Context context) {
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
    protected void onBindViewHolder(ViewHolder holder, NoticeFamilyInfo info, int pos) {
        holder.tvContent.setText(info.getMessageContent());
        holder.tvTime.setText(info.getCreateTime());
        holder.tvTitle.setText(info.getMessageTitle());
        // Both branches set visibility because holders are reused, so a row that showed the dot
        // for an unread notice would otherwise keep it after being rebound to a read one.
        if (info.isRead()) {
            holder.ivDot.setVisibility(View.GONE);
        } else {
            holder.ivDot.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind, so a reused row reports the position it now
        // shows and not an earlier one.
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
            ButterKnife.bind(this, view);
        }
    }
}
