/*
 * Debug screen that binds eight buttons to the mini-program SDK. The first two buttons each start
 * a whole mini program by its id. The other six each start the main mini program at a fixed page
 * path, chosen from PAGES by position. Every launch sits in a try block, so an SDK exception is
 * printed instead of crashing the screen. The screen has no presenter and loads no data of its
 * own.
 */
package com.vallavel.jinhuismart.ui;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseActivity;
import com.vallavel.jinhuismart.base.BasePresenter;

import io.dcloud.feature.sdk.DCUniMPSDK;

/**
 * Test screen for the mini-program SDK: each button opens a mini program or one of its pages.
 */
public class UniSdkTestActivity extends BaseActivity {

    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.button5)
    Button button5;
    @BindView(R.id.button6)
    Button button6;
    @BindView(R.id.button7)
    Button button7;
    @BindView(R.id.button8)
    Button button8;

    /**
     * Pages of Config.UNIAPPID opened by button3 to button8, in that order.
     */
    private static final String[] PAGES = {
            "/myHouse/pages/myHouse?action=redirect",
            "/household/pages/index?action=redirect",
            "/roomManage/pages/roomManage/roomManage?action=redirect",
            "/manualScene/pages/manualScene/manualSceneGuilde?action=redirect",
            "/visitorDoor/pages/door?action=redirect",
            "/family/pages/index?action=redirect"};

    @Override
    protected int getLayout() {
        return R.layout.activity_uni_sdk_test;
    }

    /**
     * There is no presenter, because the screen sends no requests and only passes ids and paths to
     * the SDK.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // button1 opens the main mini program at its home page, button2 the device mini program.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIDEVICEAPPID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The order must match PAGES, because pageButtons[i] opens PAGES[i]. For example, button5
        // is index 2 and opens the roomManage path. Both arrays hold six entries.
        Button[] pageButtons = {button3, button4, button5, button6, button7, button8};
        for (int i = 0; i < pageButtons.length; i++) {
            // The path is copied into a final local in each iteration so each listener keeps its
            // own path. The loop index itself cannot be captured by the anonymous class.
            final String page = PAGES[i];
            pageButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Passing the path opens the main mini program directly at that page
                        // instead of at its start page.
                        DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID, page);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void initEventAndData() {

    }
}
