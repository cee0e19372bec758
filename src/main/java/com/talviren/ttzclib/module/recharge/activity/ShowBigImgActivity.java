/*
 * Shows a single image from a URL full screen in a zoomable view, and closes the screen when the
 * user taps outside the image.
 */
package com.talviren.ttzclib.module.recharge.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talviren.ttzclib.R;
import com.talviren.ttzclib.module.recharge.mycustomview.ZoomImageView;
import com.talviren.ttzclib.utils.glide.GlideUtils;

public class ShowBigImgActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_img);
        // The image URL comes from the "img" extra set by the caller.
        String imgUrl = getIntent().getStringExtra("img");
        ZoomImageView iv_recharge_show_bigimg = (ZoomImageView) findViewById(R.id.iv_recharge_show_bigimg);
        iv_recharge_show_bigimg.setOnClickOutListner(new ZoomImageView.ClickOutListner() {
            @Override
            public void clickOut() {
                finish();
            }
        });
        // The image is loaded only after the view and its outside-tap listener are set up.
        GlideUtils.setBigImageNoPlaceholder(this,imgUrl,iv_recharge_show_bigimg);
    }
}
