/*
 * Lists other notices through the base load-more adapter, which inflates the layout named here,
 * gets holders from onCreateViewHolder and binds each notice by calling onBindViewHolder.
 */
package com.vallavel.jinhuismart.ui.message.other;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseLoadMoreAdapter;
import com.vallavel.jinhuismart.bean.NoticeOtherInfo;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class OtherMessageAdapter extends BaseLoadMoreAdapter<NoticeOtherInfo, OtherMessageAdapter.ViewHolder> {

    public OtherMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_message_other_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Only the three texts are set. Unlike the family adapter, no read dot is toggled and no click
     * listener is attached here.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, NoticeOtherInfo info, int pos) {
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

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view, so the row layout must provide all
            // three ids or holder construction fails.
            ButterKnife.bind(this, view);
        }
    }
}
