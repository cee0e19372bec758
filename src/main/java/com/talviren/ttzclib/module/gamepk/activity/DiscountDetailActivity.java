/*
 * Shows HTML content in a WebView, taking it from the launching intent's "url" extra.
 */
package com.talviren.ttzclib.module.gamepk.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.talviren.commonlib.base.BaseActivity;
import com.talviren.ttzclib.R;

/**
 * 优惠活动详情
 * 
 */

public class DiscountDetailActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhui_detail);
        // Must follow setContentView, since initView looks up wbContent in that layout.
        initView();
    }

    private void initView() {
        WebView wbContent = findViewById(R.id.wbContent);
        String url=getIntent().getStringExtra("url");
        // The extra is rendered as HTML text with a null base URL, not fetched as an address.
        wbContent.loadDataWithBaseURL(null,url,"text/html", "utf-8", null);
    }
}
