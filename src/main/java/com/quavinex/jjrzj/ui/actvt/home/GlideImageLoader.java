/*
 * Lets the banner widget load each slide through Glide. The URL object it receives goes straight
 * to load, and the default horizontal cover shows until the image arrives.
 */
package com.quavinex.jjrzj.ui.actvt.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavinex.jjrzj.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object url, ImageView imageView) {

        Glide
                .with(context)
                .load(url)
                .placeholder(R.mipmap.default_cover_horizontal)
                .into(imageView);
    }
}
