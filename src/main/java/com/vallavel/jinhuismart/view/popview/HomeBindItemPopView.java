/*
 * Pop-up that lists unbound houses and closes itself after a countdown or when the confirm label
 * is tapped. initContentView binds the views, attaches a HomeBindItemAdapter to a vertical list
 * and starts a timer that rewrites the confirm label each second. Both the tap and the timeout
 * dismiss the pop-up and call the listener's itemClick. Callers must set the listener before
 * either can happen, because itemClick is called on it directly.
 */
package com.vallavel.jinhuismart.view.popview;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BasePopView;
import com.vallavel.jinhuismart.bean.UnBindHouseInfo;

import java.util.List;

public class HomeBindItemPopView extends BasePopView {
    @BindView(R.id.rv_Recycler)
    RecyclerView rvRecycler;
    @BindView(R.id.tv_Check)
    TextView tvCheck;

    private HomeBindItemAdapter homeItemAdapter;
    /**
     * Shared by the tap handler, which cancels it, and its own callbacks.
     */
    private CountDownTimer countDownTimer;
    private PopClickListener popClickListener;

    public HomeBindItemPopView(Context context, int layoutId, int width, int height) {
        super(context, layoutId, width, height);
    }


    public void setPopClickListener(PopClickListener popClickListener) {
        this.popClickListener = popClickListener;
    }

    @Override
    public void initContentView(View contentView) {
        ButterKnife.bind(this, contentView);
        homeItemAdapter=new HomeBindItemAdapter(mContext);
        rvRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        rvRecycler.setAdapter(homeItemAdapter);
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                popClickListener.itemClick();
                // Cancelling stops onFinish from dismissing and notifying a second time after a
                // tap.
                countDownTimer.cancel();
            }
        });

        // The first tick sees about 5500 ms, shown as "5s" after integer division (5500/1000 = 5);
        // later ticks show 4s, 3s and so on.
        countDownTimer=new CountDownTimer(5500,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCheck.setText("确认 "+"( "+millisUntilFinished/1000+"s"+" ) ");

            }

            @Override
            public void onFinish() {
                // A timeout takes the same path as a tap: close, then notify.
                dismiss();
                popClickListener.itemClick();
            }
        };
        countDownTimer.start();
    }
        public HomeBindItemAdapter getHomeBindItemAdapter() {
        return homeItemAdapter;
    }
    /**
     * Forwards to the adapter, which exists only once initContentView has run.
     */
    public void addRefreshData(List<UnBindHouseInfo> list){
        homeItemAdapter.addRefreshData(list);
    }
    public interface PopClickListener{
        void itemClick();
    }
}
