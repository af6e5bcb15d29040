/*
 * Displays a web page whose title and address come from the "webviewtitle" and "url" intent
 * extras, with a back button on the left bar that closes the screen.
 */
package com.lorberex.express.other.common.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TextView title_bar;//标题
    @BindView(R.id.webview)
    WebView webview;//webview


    @OnClick({R.id.left_bar})
    public void viewsOnclick(View v) {
        switch (v.getId()) {
            case R.id.left_bar:// 返回按钮
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        title_bar.setText(getIntent().getStringExtra("webviewtitle"));

        WebSettings webSettings = webview.getSettings();
        // Cached content is used whenever it is present, even if expired, and the network only
        // when nothing is cached. JavaScript and DOM storage are on for pages that need them.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webview.loadUrl(getIntent().getStringExtra("url"));
        // String.valueOf logs "null" when the extra is missing.
        Log.d("请求网络接口==", String.valueOf(getIntent().getStringExtra("url")));
    }
}
