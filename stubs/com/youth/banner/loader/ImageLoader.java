/*
 * Stand-in for the youth banner library's ImageLoader (com.youth.banner), which no package registry
 * serves: the app's subclass puts each banner image into the ImageView the banner gives it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
