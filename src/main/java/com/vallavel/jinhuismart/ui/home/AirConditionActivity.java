/*
 * Shows a screen that opens an air-conditioner control popup. initView builds the popup once, with
 * the popup_aircondition layout, wrap-content and match-parent size values and a callback for
 * temperature, mode, wind, wind direction and switch values, then starts it at a temperature of
 * 25. onCreate binds the views with ButterKnife, and a tap on tvPopup shows the popup against
 * lyRoot. The tap handler reads the popup field, so initView must have run before the first tap.
 */
package com.vallavel.jinhuismart.ui.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseActivity;
import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.view.popview.AirConditionPopView;

public class AirConditionActivity extends BaseActivity {
    @BindView(R.id.tv_Popup)
    TextView tvPopup;
    @BindView(R.id.ly_Root)
    LinearLayout lyRoot;
    private AirConditionPopView airConditionPopView;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_seek_bar_test;
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    protected void initView() {
        airConditionPopView = new AirConditionPopView(mActivity,R.layout.popup_aircondition, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, new AirConditionPopView.AirConditionCallBack() {
            @Override
            public void tempValue(int value) {

            }
            @Override
            public void modeValue(int value) {

            }
            @Override
            public void windValue(int value) {

            }
            @Override
            public void windDirectionValue(int value) {

            }
            @Override
            public void switchValue(int value) {

            }

        });
        // Seeds the popup with 25 before it is ever shown, so the first display starts from that
        // temperature instead of whatever the popup defaults to.
        airConditionPopView.setTemp(25);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills tvPopup and lyRoot and attaches the click listener, so onClick can
        // use lyRoot as the anchor view.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.tv_Popup)
    public void onClick() {
        // Gravity.RIGHT with x and y offsets of 0 places the popup at the right edge, with lyRoot
        // as the view it is shown against.
        airConditionPopView.showAtLocation(lyRoot, Gravity.RIGHT,0,0);
    }
}
