/*
 * Web screen that shows a page under a toolbar title, with a progress bar tracking the load.
 * showPage is the single entry point, and ProtocolActivity reuses it with its own title and URL by
 * overriding initViewAndDatas.
 */
package com.zalrerix.ZalreRix.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.ui.weight.MyWebView;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_dot)
    TextView tvDot;
    @BindView(R.id.fl_messsage)
    FrameLayout flMesssage;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViewAndDatas() {
        showPage("关于我们", Filed.ABOUTUS_URL);
    }

    protected void showPage(String title, String url) {
        setToolbarTitle(title);
        // The chrome client is set before loadUrl so that the first progress updates reach the
        // bar.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar follows load progress and is gone at 100, visible otherwise; for
                // example, 40 shows a partly filled bar.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(url);
    }
}
