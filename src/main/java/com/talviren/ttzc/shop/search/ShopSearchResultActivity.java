/*
 * Search-results screen that sets its layout, binds the result list, the sort headers and a second
 * full-height list, and handles two clicks. search_back_iv finishes the activity, and a click on
 * the search bar opens SearchActivity.
 */
package com.talviren.ttzc.shop.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;
import com.talviren.ttzc.shop.search.wight.ScrollViewWithListView;

/**
 * Shop screen showing shop_activity_shop_search_result, bound by ShopSearchResultActivity_ViewBinding.
 */
public class ShopSearchResultActivity extends AppCompatActivity {
    AllListView lvData;
    TextView searchEtSearch;
    ImageView change;
    ImageView searchBackIv;
    TextView searchIvSearch;
    LinearLayout choiseLy;
    FrameLayout searchSearchBar;
    /**
     * Sort headers: zonghe, xiaoliang and jiage each have a text, a View and an up-and-down image.
     * This class updates none of them.
     */
    TextView zongheText;
    View zongheView;
    RelativeLayout zonghe;
    ImageView xiaoliangUpanddown;
    View xiaoliangView;
    TextView xiaoliangText;
    RelativeLayout xiaoliang;
    ImageView jiageUpanddown;
    View jiageView;
    TextView jiageText;
    RelativeLayout jiage;
    LinearLayout set;
    ImageView zongheUpanddown;
    /**
     * Full-height ScrollViewWithListView, so all of its rows show inside the ScrollView sly.
     */
    ScrollViewWithListView lv_no;
    TextView go;
    ScrollView sly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_shop_search_result);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back_iv:
                finish();
                break;
            // Starting SearchActivity does not finish this screen, so going back from search
            // returns here.
            case R.id.search_search_bar:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }
}
