/*
 * Shows one web page under a title. Callers go through start, which puts both values into the
 * launching intent, and initData reads them back when the screen is built.
 */
package com.daltatro.advertsing.ui.sys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;

/**
 * A titled web page: the "title" extra goes to the title bar, the "url" extra into the WebView.
 */
public class WebDataViewActivity extends BaseActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebDataViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_data_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing title extra arrives here as null.
        setTitleText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays empty and nothing is loaded.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
