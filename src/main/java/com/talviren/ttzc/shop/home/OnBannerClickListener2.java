/*
 * Single-method callback interface that passes one int position to OnBannerClick2.
 */
package com.talviren.ttzc.shop.home;

public interface OnBannerClickListener2 {
    void OnBannerClick2(int position);
}
