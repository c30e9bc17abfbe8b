/*
 * Shows the Bluetooth access agreement in a WebView. When the user accepts, it stores a "ble" flag
 * in shared preferences and opens BleActivity. initView sets up the WebView and loads the page;
 * onClick handles going back and accepting.
 */
package com.vallavel.jinhuismart.ui.home.ble;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseActivity;
import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.tools.IntentUtil;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;

public class BleAgreementActivity extends BaseActivity {

    @BindView(R.id.ly_Go_Back)
    LinearLayout lyGoBack;
    @BindView(R.id.tv_Submit)
    TextView tvSubmit;
    @BindView(R.id.ly_Root)
    LinearLayout lyRoot;
    @BindView(R.id.wv_WebView)
    WebView wvWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_ble_agreement;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // 获取WebView设置对象
        WebSettings webSettings = wvWebView.getSettings();

        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);

        // 允许脚本自动打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 使用宽屏显示，支持缩放手势，隐藏缩放控件
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this scales the page so that its full width fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // 允许访问文件，关闭DOM存储、数据库和缓存
        webSettings.setAllowFileAccess(true);
        // With DOM storage off, a page that relies on localStorage or sessionStorage keeps nothing
        // between loads.
        webSettings.setDomStorageEnabled(false);    // true:允许网页DOM存储API(localStorage/sessionStorage)
        webSettings.setDatabaseEnabled(false);      // true:启用网页数据库存储API
        webSettings.setAppCacheEnabled(false);      // true:启用网页应用程序缓存API，每次访问都校验是否需要更新
        webSettings.setMediaPlaybackRequiresUserGesture(false); // 音视频播放不需要用户手势检测

        // 设置字体
        webSettings.setStandardFontFamily("sans-serif");
        webSettings.setFixedFontFamily("monospace");
        webSettings.setSansSerifFontFamily("sans-serif");
        webSettings.setSerifFontFamily("sans-serif");
        webSettings.setCursiveFontFamily("cursive");
        webSettings.setFantasyFontFamily("fantasy");

        // 设置字体大小
        webSettings.setTextZoom(100);
        webSettings.setMinimumFontSize(8);
        webSettings.setDefaultFontSize(16);

        // 设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 启用图片自动加载
        webSettings.setLoadsImagesAutomatically(true);

        // 设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");

        // 其他配置
        webSettings.setNeedInitialFocus(true);          // 需要初始焦点
        webSettings.setGeolocationEnabled(false);       // true:启用地理定位
        webSettings.setBlockNetworkLoads(false);        // true:阻止网络加载

        String htmlUrl = "https://smart-protocol.example/#/pages/appAgreement/bleAgreement";
        // The page loads once in initView. The back and submit buttons do not reload it.
        wvWebView.loadUrl(htmlUrl);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ly_Go_Back, R.id.tv_Submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Go_Back:
                finish();
                break;
            case R.id.tv_Submit:
                // 跳转页面
                SharedPreferencesUtils.getInstance().putBooleanParam("ble", true);
                IntentUtil.start(mActivity, BleActivity.class);
                break;
        }
    }
}
