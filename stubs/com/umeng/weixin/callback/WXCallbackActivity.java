/*
 * Stand-in for the Umeng share SDK's WXCallbackActivity (com.umeng.weixin.callback); no WeChat SDK
 * is rebuilt here, so there is no callback to hand on: the activity closes as soon as it starts.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
