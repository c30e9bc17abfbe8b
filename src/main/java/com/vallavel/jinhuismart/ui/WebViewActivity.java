/*
 * Shows a web page in a WebView with a title bar and a back control; the address and an optional
 * heading arrive as the intent extras "url" and "title". initView reads the extras, configures the
 * WebView and loads the page, and a WebChromeClient then refreshes the header each time a page
 * title arrives. getWebTitle decides the header, and a non-empty extra title wins over the page's
 * own title. The hardware back key walks the WebView history first and leaves the activity only
 * when there is nothing to go back to, while the on-screen back control finishes at once.
 */
package com.vallavel.jinhuismart.ui;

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

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.ly_Go_Back)
    LinearLayout lyGoBack;
    @BindView(R.id.wv_WebView)
    WebView wvWebView;
    @BindView(R.id.tv_Title)
    TextView tvTitle;


    /**
     * Both are replaced from the intent in initView; getStringExtra yields null when an extra is
     * absent, so later checks test for null as well as empty.
     */
    private String url = "";
    private String title = "";

    @OnClick({R.id.ly_Go_Back})
    public void onClick() {
        finish();
    }

    /**
     * Updates the header from the current history entry; when there is no current entry the header
     * is left as it was.
     */
    private void getWebTitle() {
        WebBackForwardList webBackForward = wvWebView.copyBackForwardList();
        WebHistoryItem item = webBackForward.getCurrentItem();
        if (item != null) {
            if (title != null && !"".equals(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setText(item.getTitle());
            }
        }
    }

    /**
     * Called only when canGoBack is true, so there is always an earlier entry to return to.
     */
    private void onWebViewGoBack() {
        wvWebView.goBack();
        getWebTitle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wvWebView.canGoBack()) {//判断webview 是否可以回退
            onWebViewGoBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        // Example: with no "title" extra, title is null, so the header keeps its layout text until
        // the page reports its title and getWebTitle shows that page title.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (title != null && !"".equals(title)) {
            tvTitle.setText(title);
        }
        WebSettings webSettings = wvWebView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Together these lay the page out at its own width and then scale it down to fit the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom works through the built-in controls while their on-screen buttons stay
        // hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setAppCacheEnabled(false);

        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setStandardFontFamily("sans-serif");
        webSettings.setFixedFontFamily("monospace");
        webSettings.setSansSerifFontFamily("sans-serif");
        webSettings.setSerifFontFamily("sans-serif");
        webSettings.setCursiveFontFamily("cursive");
        webSettings.setFantasyFontFamily("fantasy");
        // 100 percent leaves text at the page's own size.
        webSettings.setTextZoom(100);
        webSettings.setMinimumFontSize(8);
        webSettings.setDefaultFontSize(16);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setNeedInitialFocus(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setBlockNetworkLoads(false);
        wvWebView.loadUrl(url);
        // The client ignores the title passed in and calls getWebTitle, so a non-empty extra title
        // still takes priority over the page title.
        wvWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                getWebTitle();
            }
        });
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the back control's click handler on this activity.
        ButterKnife.bind(this);

    }


}
