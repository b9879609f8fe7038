// Replacement for the SplashView library (stubs/): lays a full-screen image (the stored splash image, loaded
// with Glide, else the default) over the activity with a "跳过 N" countdown; after N seconds, or on skip, it
// removes itself and always calls onSplashViewDismiss. The image and action URLs live in SharedPreferences.
package com.jkyeo.splashview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class SplashView extends FrameLayout {
    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl);

        void onSplashViewDismiss(boolean initiativeDismiss);
    }

    private static final String PREFS = "splash_view", IMG_URL = "img_url", ACT_URL = "act_url";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mSkip;
    private final OnSplashViewActionListener mListener;
    private int mSecondsLeft;
    private boolean mDismissed;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (--mSecondsLeft <= 0) dismiss(false);
            else {
                mSkip.setText("跳过 " + mSecondsLeft);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private SplashView(Activity activity, int seconds, int defaultImgRes, OnSplashViewActionListener listener) {
        super(activity);
        mListener = listener;
        mSecondsLeft = seconds;
        SharedPreferences prefs = prefs(activity);
        String imgUrl = prefs.getString(IMG_URL, null);
        final String actUrl = prefs.getString(ACT_URL, null);
        setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (TextUtils.isEmpty(imgUrl)) image.setImageResource(defaultImgRes);
        else Glide.with(activity).load(imgUrl).placeholder(defaultImgRes).error(defaultImgRes).into(image);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(actUrl) && mListener != null) mListener.onSplashImageClick(actUrl);
            }
        });
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSkip = new TextView(activity);
        mSkip.setText("跳过 " + seconds);
        mSkip.setTextColor(Color.WHITE);
        mSkip.setBackgroundColor(0x80000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mSkip.setPadding(pad * 2, pad, pad * 2, pad);
        mSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(true);
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(pad * 2, pad * 4, pad * 2, pad * 2);
        addView(mSkip, lp);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void showSplashView(Activity activity, int seconds, int defaultImgRes, OnSplashViewActionListener listener) {
        SplashView view = new SplashView(activity, seconds, defaultImgRes, listener);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.mHandler.postDelayed(view.mTick, 1000);
    }

    private void dismiss(boolean initiative) {
        if (mDismissed) return;
        mDismissed = true;
        mHandler.removeCallbacks(mTick);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (mListener != null) mListener.onSplashViewDismiss(initiative);
    }

    public static void updateSplashData(Context context, String imgUrl, String actionUrl) {
        prefs(context).edit().putString(IMG_URL, imgUrl).putString(ACT_URL, actionUrl).apply();
    }

    public static void removeSplashData(Context context) {
        prefs(context).edit().clear().apply();
    }
}
