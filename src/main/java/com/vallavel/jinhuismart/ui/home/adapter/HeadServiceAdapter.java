/*
 * Renders the home header service entries: each ServiceInfo shows its custom logo and custom name,
 * and the first entry gets a different background from all the others. mContext and
 * itemClickListener are inherited from BaseRecyclerAdapter; this class supplies the layout id,
 * builds ButterKnife-bound holders and forwards taps as positions.
 */
package com.vallavel.jinhuismart.ui.home.adapter;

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
import com.vallavel.jinhuismart.bean.ServiceInfo;
import com.vallavel.jinhuismart.tools.GlideUtils;

//首页 头部服务
public class HeadServiceAdapter extends BaseRecyclerAdapter<ServiceInfo, HeadServiceAdapter.ViewHolder> {

    public HeadServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ServiceInfo item, int pos) {
        //样式区分
        if (pos == 0) {
            holder.lyRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_property_repair));
        } else {
            holder.lyRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_property_service));
        }
        GlideUtils.LoadImg(mContext, item.getServiceCustomLogo(), holder.ivIcon);
        holder.tvName.setText(item.getServiceCustomName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the pos captured at bind time, not the item, so the caller
                // looks up the entry itself.
                itemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_home_head_service_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ly_Root)
        LinearLayout lyRoot;

        @BindView(R.id.iv_Icon)
        ImageView ivIcon;

        @BindView(R.id.tv_Name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            // Binding happens in the constructor so that lyRoot, ivIcon and tvName are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
