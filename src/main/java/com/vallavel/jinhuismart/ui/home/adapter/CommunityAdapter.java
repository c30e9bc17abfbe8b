/*
 * Lists ServiceInfo items in a community section whose entries alternate between two background
 * colours by position; nothing from the item itself is displayed yet. The class gives
 * BaseRecyclerAdapter the layout id, a holder factory and the per-position binding, and the holder
 * binds lyRoot through ButterKnife.
 */
package com.vallavel.jinhuismart.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.ServiceInfo;

//TODO 没有想到什么要在这里显示的
public class CommunityAdapter extends BaseRecyclerAdapter<ServiceInfo, CommunityAdapter.ViewHolder> {


    public CommunityAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ServiceInfo item, int pos) {
        //样式区分
        if (pos % 2 == 0) {
            // Even positions (0, 2, 4…) take purple_fe and odd ones (1, 3…) take green_f9. A color
            // resource is accepted by getDrawable and comes back as a plain color drawable.
            holder.lyRoot.setBackground(ContextCompat.getDrawable(mContext, R.color.purple_fe));
        } else {
            holder.lyRoot.setBackground(ContextCompat.getDrawable(mContext, R.color.green_f9));
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_home_community_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ly_Root)
        LinearLayout lyRoot;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills lyRoot here; without this call lyRoot stays null when
            // onBindViewHolder sets its background.
            ButterKnife.bind(this, itemView);
        }
    }
}
