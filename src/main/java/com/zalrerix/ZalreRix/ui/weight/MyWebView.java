/*
 * A WebView subclass that turns on JavaScript for every instance; both shorter constructors chain
 * into the three-argument one, so init runs whichever constructor the layout inflater or code
 * uses.
 */
package com.zalrerix.ZalreRix.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 自定义webView
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化webView  打开js支持
     */
    private void init() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
    }
}
