/*
 * Binds each SceneInfo to a grid card that shows its name, image, area label and, while a delayed
 * run is active, a per-second countdown. The countdown relies on isCheck and endingTime, which
 * SceneFragment sets after a successful run. When the timer finishes, it clears the flag and
 * re-binds the card. Each holder owns its timer, and onViewRecycled cancels it so that a reused
 * card does not keep ticking. Tapping the image is forwarded to the fragment's item listener. The
 * edit button opens a mini-program page for the scene.
 */
package com.vallavel.jinhuismart.ui.iot.scene;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.SceneInfo;
import com.vallavel.jinhuismart.tools.GlideUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.view.SingleLineTextView;

import io.dcloud.feature.sdk.DCUniMPSDK;

public class SceneIoTAdapter extends BaseRecyclerAdapter<SceneInfo, SceneIoTAdapter.ViewHolder> {
    public SceneIoTAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_iot_scene_item;
    }

    @Override
    protected SceneIoTAdapter.ViewHolder onCreateViewHolder(View itemView) {
        return new SceneIoTAdapter.ViewHolder(itemView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ViewHolder myHolder = (ViewHolder) holder;
        if (myHolder.timer != null) {
            myHolder.timer.cancel();
            myHolder.timer = null;
        }
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, SceneInfo mData, int pos) {
        // The remaining time is ending minus now. For example, with 30000 ms left, the first tick
        // shows "倒计时30s", because the value is divided into whole seconds.
        if (mData.isCheck()) {
            long endingTime = mData.getEndingTime();
            long currentTime = System.currentTimeMillis();
            long time = endingTime - currentTime;
            holder.timer = new CountDownTimer(time, 1000) {//倒计时
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.tvCount.setText("倒计时" + millisUntilFinished / 1000 + "s");
                }

                //倒计时完成时被调用
                @Override
                public void onFinish() {
                    // When the timer ends, the flag is cleared and the card is re-bound through
                    // notifyItemChanged, which takes the else branch below and hides the
                    // countdown.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mData.setCheck(false);
                            notifyItemChanged(pos);
                        }
                    });
                }
            };
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.timer.start();
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }
        String floor = "";
        // Builds one label from all rooms. Each room is "Floor:Room", or " Room" when the floor
        // name is empty, with ";" between rooms. For example, (1F, Kitchen) and ("", Hall) give
        // "1F:Kitchen; Hall".
        for (int i = 0; i < mData.getRoomInfos().size(); i++) {
            if (i == mData.getRoomInfos().size() - 1) {
                if (!"".equals(mData.getRoomInfos().get(i).getFloorName())) {
                    floor += mData.getRoomInfos().get(i).getFloorName() + ":" + mData.getRoomInfos().get(i).getRoomName();
                } else {
                    floor += " " + mData.getRoomInfos().get(i).getRoomName();
                }

            } else {
                if (!"".equals(mData.getRoomInfos().get(i).getFloorName())) {
                    floor += mData.getRoomInfos().get(i).getFloorName() + ":" + mData.getRoomInfos().get(i).getRoomName() + ";";
                } else {
                    floor += " " + mData.getRoomInfos().get(i).getRoomName() + ";";
                }
            }
        }
        // A scene with no rooms gets the "所有区域" label.
        if ("".equals(floor)) {
            holder.tvFloor.setText("所有区域");
        } else {
            holder.tvFloor.setText(floor);
        }

        holder.tvName.setText(mData.getName());
        // An empty image string shows the loading placeholder instead of a remote image.
        if (!"".equals(mData.getImage())) {
            GlideUtils.LoadImg(mContext, mData.getImage(), holder.ivBg);
        } else {
            GlideUtils.LoadImg(mContext, R.mipmap.ic_loading, holder.ivBg);
        }
        holder.ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the bound position to the listener set by SceneFragment, which indexes
                // its own list with it.
                itemClickListener.onItemClick(pos);
            }
        });
        // The edit button appears only when the stored customerType is "1".
        if ("1".equals(SharedPreferencesUtils.getInstance().getStringParam("customerType"))) {
            holder.ivSetting.setVisibility(View.VISIBLE);
        } else {
            holder.ivSetting.setVisibility(View.GONE);
        }
        holder.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开要启动的小程序
                try {
                    // Opens the scene's edit page in the mini-program and passes userSceneId in
                    // the query. Any exception from the launch is printed and otherwise ignored.
                    DCUniMPSDK.getInstance().startApp(mContext, Config. UNIAPPID,
                            "/manualScene/pages/manualScene/editManualScene?action=redirect&&userSceneId=" + mData.getUserSceneId());
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_Bg)
        ImageView ivBg;
        @BindView(R.id.iv_Setting)
        ImageView ivSetting;//编辑按钮
        @BindView(R.id.tv_Name)
        SingleLineTextView tvName;
        @BindView(R.id.tv_Count)
        TextView tvCount;//倒计时
        @BindView(R.id.tv_Floor)
        SingleLineTextView tvFloor;//楼层信息

        /**
         * Set in onBindViewHolder for cards with an active countdown, and cancelled and nulled in
         * onViewRecycled.
         */
        CountDownTimer timer;//倒计时

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
