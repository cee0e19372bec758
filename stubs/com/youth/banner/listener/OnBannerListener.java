/*
 * Stand-in for the youth banner library's OnBannerListener (com.youth.banner), which no package
 * registry serves: told the position of the banner image that was clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
