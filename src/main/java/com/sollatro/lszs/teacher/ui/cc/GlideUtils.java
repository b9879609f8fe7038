/*
 * Loads images into ImageViews with Glide 3 as bitmaps, from a URL string, a drawable resource id
 * or a Uri. Each loader builds a BitmapRequestBuilder with a placeholder and usually centerCrop,
 * passes it through applyDefaultOptions and applyDiskCache, and then calls into(imageView), which
 * starts the request, so every option has to be set before that call. Glide.with(c) ties each
 * request to the given Context. The public loaders differ only in source type, placeholder,
 * cropping, URL resolution and whether the shared helpers run.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavinex.jjrzj.R;

public class GlideUtils {

    public static final boolean enableDiskCache = false;
    public static final boolean enableMemoryCache = false;
    public static final boolean enableCrossFade = true;
    public static final boolean enableThumbnail = false;

    /**
     * Placeholder for every loader below except loadUrl, loadResource and loadUri, which name the
     * avatar drawable directly, and loadUrlWithPlaceholder, which takes its own.
     */
    public static final int logoResId = R.mipmap.logo;
    public static final int avatarResId = R.drawable.default_avatara;

    /**
     * The only URL loader that sends the string through ApiUtils.resolveUrl before Glide sees it,
     * and it shows the avatar drawable rather than the logo while loading; skipMemoryCache(false)
     * keeps the memory cache in use.
     */
    public static void loadUrl(String url, ImageView imageView, Context c) {
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(c).load(ApiUtils.resolveUrl(url)).asBitmap()
                .placeholder(R.drawable.default_avatara).centerCrop().skipMemoryCache(false);
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }

    /**
     * DiskCacheStrategy.SOURCE stores the original downloaded data rather than the cropped result,
     * so a later load of the same source at another size is decoded from disk instead of fetched
     * again, but it is cropped again each time.
     */
    private static void applyDiskCache(BitmapRequestBuilder builder) {
        builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    // No extra options are applied at the moment.
    private static void applyDefaultOptions(BitmapRequestBuilder builder) {
    }

    public static void loadResource(@DrawableRes int resId, ImageView imageView, Context c) {
        BitmapRequestBuilder<Integer, Bitmap> builder = Glide.with(c).load(resId).asBitmap()
                .placeholder(R.drawable.default_avatara).centerCrop().skipMemoryCache(false);
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }

    public static void loadUri(Uri uri, ImageView imageView, Context c) {
        BitmapRequestBuilder<Uri, Bitmap> builder = Glide.with(c).load(uri).asBitmap()
                .placeholder(R.drawable.default_avatara).centerCrop().skipMemoryCache(false);
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }

    /**
     * Logo placeholder and centerCrop with the raw URL, not resolved through ApiUtils;
     * loadUrlDefault, loadUrlPlain, loadUrlFit, loadUrlCached and loadUrlLogoSized build the
     * identical request.
     */
    public static void loadUrlWithLogo(String url, ImageView imageView, Context c) {
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(c).load(url).asBitmap().placeholder(logoResId).centerCrop();
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }

    public static void loadUrlDefault(String url, ImageView imageView, Context c) {
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(c).load(url).asBitmap().placeholder(logoResId).centerCrop();
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }

    public static void loadUrlPlain(String url, ImageView imageView, Context c) {
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(c).load(url).asBitmap().placeholder(logoResId).centerCrop();
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }

    /**
     * Resource-id version of loadUrlWithLogo; loadResourceDefault builds the same request.
     */
    public static void loadResourceWithLogo(int resId, ImageView imageView, Context c) {
        BitmapRequestBuilder<Integer, Bitmap> builder = Glide.with(c).load(resId).asBitmap().placeholder(logoResId).centerCrop();
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }

    public static void loadUrlLogoSized(String url, ImageView imageView, Context c) {
        loadUrlWithPlaceholder(url, imageView, c, logoResId);
    }

    /**
     * General form of the logo loaders: the caller supplies the placeholder id, and the rest of
     * the chain is the same.
     */
    public static void loadUrlWithPlaceholder(String url, ImageView imageView, Context c, int placeholderResId) {
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(c).load(url).asBitmap().placeholder(placeholderResId).centerCrop();
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }

    public static void loadUrlNoCenter(String url, ImageView imageView, Context c) {
        // Unlike the other URL loaders, this chain has no centerCrop() call.
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(c).load(url).asBitmap().placeholder(logoResId);
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }

    public static void loadResourceDefault(int resId, ImageView imageView, Context c) {
        BitmapRequestBuilder<Integer, Bitmap> builder = Glide.with(c).load(resId).asBitmap().placeholder(logoResId).centerCrop();
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }

    public static void loadUrlFit(String url, ImageView imageView, Context c) {
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(c).load(url).asBitmap().placeholder(logoResId).centerCrop();
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }

    /**
     * Skips applyDefaultOptions and applyDiskCache, so this request keeps Glide's default
     * disk-cache strategy instead of SOURCE.
     */
    public static void loadUriDirect(Uri uri, ImageView imageView, Context c) {
        Glide.with(c).load(uri).asBitmap().placeholder(logoResId).centerCrop().into(imageView);
    }

    public static void loadUriWithLogo(Uri uri, ImageView imageView, Context c) {
        BitmapRequestBuilder<Uri, Bitmap> builder = Glide.with(c).load(uri).asBitmap().placeholder(logoResId).centerCrop();
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }

    public static void loadUrlCached(String url, ImageView imageView, Context c) {
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(c).load(url).asBitmap().placeholder(logoResId).centerCrop();
        applyDefaultOptions(builder);
        applyDiskCache(builder);
        builder.into(imageView);
    }
}
