/*
 * Pop-up with one confirm button that closes either when tapped or when a countdown of about five
 * seconds runs out, calling the OverListener's overCallBack in both cases. The timer is created
 * and started in initContentView, and destoryTimer stops it when the pop-up goes away some other
 * way.
 */
package com.vallavel.jinhuismart.view.popview;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BasePopView;

public class LoginNoCheckInPopView extends BasePopView {

    private OverListener popClickListener;
    private TextView tvCheck;
    private CountDownTimer countDownTimer;

    public LoginNoCheckInPopView(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    public void initContentView(View view) {
        tvCheck = view.findViewById(R.id.tv_Check);
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled after the callback, so onFinish cannot later fire and
                // call overCallBack a second time.
                dismiss();
                popClickListener.overCallBack();
                countDownTimer.cancel();
            }
        });
        // 5500 ms in 1000 ms steps: the first tick comes at the start with about 5500 ms left and
        // shows 5s, and later ticks show 4, 3, 2, 1 through integer division.
        countDownTimer = new CountDownTimer(5500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCheck.setText("确认 ( " + (millisUntilFinished / 1000) + "s ) ");
            }

            @Override
            public void onFinish() {
                dismiss();
                popClickListener.overCallBack();
            }
        };
        countDownTimer.start();
    }

    public void setPopClickListener(OverListener popClickListener) {
        this.popClickListener = popClickListener;
    }

    public interface OverListener {
        void overCallBack();
    }

    public void destoryTimer(){
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }
}
