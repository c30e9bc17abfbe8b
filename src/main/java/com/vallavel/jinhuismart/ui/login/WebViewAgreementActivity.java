package com.vallavel.jinhuismart.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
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

/**
 * Shows the page named by the "url" intent extra in a WebView; a non-empty "title" extra overrides
 * the header text.
 */
public class WebViewAgreementActivity extends BaseActivity {

    @BindView(R.id.ly_Go_Back)
    LinearLayout lyGoBack;
    @BindView(R.id.wv_WebView)
    WebView wvWebView;
    @BindView(R.id.tv_Title)
    TextView tvTitle;

    private String url = "";
    private String title = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initEventAndData() {

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView() {
        //得到WebView控件地址信息
        url = getIntent().getStringExtra("url");
        // A null or empty "title" extra leaves the header text from the layout unchanged.
        title = getIntent().getStringExtra("title");
        if (title != null && !"".equals(title)) {
            tvTitle.setText(title);
        }
        // All settings below are applied before loadUrl, so the first page already loads with
        // them.
        WebSettings webSettings = wvWebView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        //支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 是否使用dom storage
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        // 作用于 HTML5 应用
        webSettings.setAppCacheEnabled(false);

        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setStandardFontFamily("sans-serif");  //设置 WebView 的字体，默认字体为 "sans-serif"
        webSettings.setFixedFontFamily("monospace");
        webSettings.setSansSerifFontFamily("sans-serif");
        webSettings.setSerifFontFamily("sans-serif");
        webSettings.setCursiveFontFamily("cursive");
        webSettings.setFantasyFontFamily("fantasy");

        webSettings.setTextZoom(100);  //设置文本的缩放倍数，默认为 100
        webSettings.setMinimumFontSize(8); //设置 WebView 支持的最小字体大小，默认为 8
        webSettings.setDefaultFontSize(16);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("UTF-8");  //设置编码格式

        webSettings.setNeedInitialFocus(true);

        // 关闭 Geolocation
        webSettings.setGeolocationEnabled(false);
        webSettings.setBlockNetworkLoads(false);

        // Whatever the "url" extra held is loaded as is, with no check on it.
        wvWebView.loadUrl(url);
        wvWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                getWebTitle();
            }
        });
    }

    /**
     * Refreshes the header when a page's title arrives, also after history navigation, which
     * completes only later. A non-empty "title" extra always wins over the page's own title.
     * Nothing changes when history has no current item.
     */
    private void getWebTitle() {
        WebBackForwardList webViewList = wvWebView.copyBackForwardList();
        WebHistoryItem historyItem = webViewList.getCurrentItem();
        if (historyItem != null) {
            if (title != null && !"".equals(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setText(historyItem.getTitle());
            }
        }
    }

    private void onWebViewGoBack() {
        wvWebView.goBack();
        getWebTitle();
    }

    /**
     * While the WebView has history, the Back key steps back one page instead of reaching the
     * activity. Other keys, and Back once history runs out, get the activity's default handling,
     * and Back then closes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wvWebView.canGoBack()) {
            onWebViewGoBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the header click handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * The header back button closes the screen outright and skips the WebView's page history.
     */
    @OnClick(R.id.ly_Go_Back)
    public void onClick() {
        finish();
    }
}
