/*
 * Renders the middle block of home services as icon-and-name items from ServiceInfo: the custom
 * logo is loaded through GlideUtils and the custom name is shown. Unlike the header adapter, every
 * item looks the same. Taps go to the inherited itemClickListener with the bound position.
 */
package com.vallavel.jinhuismart.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.ServiceInfo;
import com.vallavel.jinhuismart.tools.GlideUtils;

//首页 中部服务
public class MiddleServiceAdapter extends BaseRecyclerAdapter<ServiceInfo, MiddleServiceAdapter.ViewHolder> {

    public MiddleServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ServiceInfo item, int pos) {
        GlideUtils.LoadImg(mContext, item.getServiceCustomLogo(), holder.ivIcon);
        holder.tvName.setText(item.getServiceCustomName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener is set on each bind and replaces the one from the holder's
                // previous item, so a recycled view reports its current position.
                itemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    protected int getItemLayout() {
        // This layout must contain iv_Icon and tv_Name, because the holder's ButterKnife binding
        // requires both.
        return R.layout.fragment_home_middle_service_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_Icon)
        ImageView ivIcon;

        @BindView(R.id.tv_Name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
