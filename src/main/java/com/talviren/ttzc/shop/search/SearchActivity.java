/*
 * Search entry screen that sets its layout, binds the search box, hot-word chooser, keyword list,
 * history list and tag cloud, and routes two clicks. search_tv_action opens the results screen and
 * search_back_iv finishes the activity.
 */
package com.talviren.ttzc.shop.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.fyales.tagcloud.library.TagCloudLayout;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.search.wight.ScrollViewWithListView;

/**
 * Shop screen showing shop_activity_search, bound by SearchActivity_ViewBinding.
 */
public class SearchActivity extends AppCompatActivity {
    EditText searchEtSearch;
    TextView searchIvSearch;
    TextView searchTvAction;
    ScrollView sly;
    MultiLineChooseLayout hotflowLayout;
    ListView keywordsearchlist_lv;
    LinearLayout clearhistory;
    LinearLayout hot_ly;
    /**
     * ScrollViewWithListView measures itself with an AT_MOST height of Integer.MAX_VALUE >> 2. The
     * history list therefore lays out all its rows inside the ScrollView sly instead of scrolling
     * on its own.
     */
    ScrollViewWithListView historylist_lv;
    LinearLayout history_ly;
    TagCloudLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_search);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_tv_action:
                // No query is put in the Intent, so the results screen gets no search text from
                // here.
                startActivity(new Intent(this, ShopSearchResultActivity.class));
                break;
            case R.id.search_back_iv:
                finish();
                break;
        }
    }
}
