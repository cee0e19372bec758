/*
 * Shows a detail page: a WebView with tag, like and collection views around it, bound by
 * ButterKnife in onCreate. onClick closes the screen from the title's left image, and no content
 * is loaded here.
 */
package com.talviren.ttzc.shop.find;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;

/**
 * Shop screen “详情” showing shop_activity_find_detail, bound by FindDetailActivity_ViewBinding.
 */
public class FindDetailActivity extends AppCompatActivity {
    TextView titleCenterTextview;
    TextView titleRightTextview;
    WebView mWebView;
    TextView discTags;
    ImageView zan;
    TextView favors;
    ImageView titleRightImageview;
    ImageView ivGoodsCollection;
    TextView ivGoodsCollectionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_find_detail);
        // The binding must follow setContentView, since it searches the layout that was just set,
        // mWebView included.
        ButterKnife.bind(this);
    }

    /**
     * Only the title's left image has an action; every other view id falls through and is ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
