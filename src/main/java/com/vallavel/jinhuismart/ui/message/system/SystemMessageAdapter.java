/*
 * Renders system notices as rows for SystemFragment, which feeds it through addRefreshData,
 * addLoadMoreData and canLoadMore on the BaseLoadMoreAdapter base. This class only supplies the
 * row layout, builds a ViewHolder for a row view, and copies a notice's content, creation time and
 * title into that holder.
 */
package com.vallavel.jinhuismart.ui.message.system;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseLoadMoreAdapter;
import com.vallavel.jinhuismart.bean.NoticeSystemInfo;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class SystemMessageAdapter extends BaseLoadMoreAdapter<NoticeSystemInfo, SystemMessageAdapter.ViewHolder> {

    public SystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, NoticeSystemInfo bean, int position) {
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getCreateTime());
        holder.tvTitle.setText(bean.getTitle());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_message_system_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Time)
        TextView tvTime;
        @BindView(R.id.tv_Title)
        SingleLineTextView tvTitle;
        @BindView(R.id.tv_Content)
        TextView tvContent;

        ViewHolder(View convertView) {
            super(convertView);
            // Fills tvTime, tvTitle and tvContent through the generated ViewHolder binding class.
            ButterKnife.bind(this, convertView);
        }
    }
}
