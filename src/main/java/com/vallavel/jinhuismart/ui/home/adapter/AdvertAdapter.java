/*
 * Shows the top advert banner: each ServiceInfo becomes a full-size ImageView that displays its
 * custom logo through GlideUtils, and a tap reports the item's position to the ItemClickListener
 * given at construction. The banner library calls onCreateHolder to build an empty view and
 * onBindView to fill it, so no layout resource is used.
 */
package com.vallavel.jinhuismart.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.jinhuismart.bean.ServiceInfo;
import com.vallavel.jinhuismart.tools.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 顶部广告
 */
public class AdvertAdapter extends BannerAdapter<ServiceInfo, AdvertAdapter.BannerViewHolder> {

    /**
     * Context passed to GlideUtils for image loading; the views themselves are built from the
     * parent's context instead.
     */
    private Context mContext;

    /**
     * Receives taps; set once in the constructor. The callback gets only a position, so the caller
     * resolves it against its own list.
     */
    private ItemClickListener mItemClickListener;

    public AdvertAdapter(
            List<ServiceInfo> mDatas, ItemClickListener mItemClickListener, Context mContext) {
        // The list goes to BannerAdapter, which supplies each element to onBindView.
        super(mDatas);
        this.mContext = mContext;
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the logo to fill the whole banner slot and ignores the image's aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, ServiceInfo data, int position, int size) {
        GlideUtils.LoadImg(mContext, data.getServiceCustomLogo(), holder.imageView);
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the view is bound, so the click reports the
                        // index given for that bind.
                        mItemClickListener.onItemClick(position);
                    }
                }
        );
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    public interface ItemClickListener {
        //item的点击
        void onItemClick(int pos);
    }
}
