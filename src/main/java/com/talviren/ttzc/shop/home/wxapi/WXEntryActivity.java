/*
 * Adds nothing to WXCallbackActivity, so all its behaviour comes from that Umeng base class.
 */
package com.talviren.ttzc.shop.home.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
