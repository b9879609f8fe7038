// Stand-in for the Umeng share panel (stubs/): hands the title, description and link to Android's ACTION_SEND
// chooser; UMShareAPI reports the outcome when the chooser returns.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Every listener call here passes a null platform, unlike the Umeng SDK, which passes the
 * SHARE_MEDIA the user picked.
 */
public class ShareAction {
    private final Activity mActivity;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    /** ACTION_SEND lets the user pick any app, so the platform list is not used. */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onStart(null);
                StringBuilder text = new StringBuilder();
                if (mWeb != null) {
                    for (String s : new String[]{mWeb.title, mWeb.description, mWeb.url})
                        if (s != null && !s.isEmpty()) text.append(text.length() > 0 ? "\n" : "").append(s);
                }
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, mWeb != null ? mWeb.title : null)
                        .putExtra(Intent.EXTRA_TEXT, text.toString());
                UMShareAPI api = UMShareAPI.get(mActivity);
                api.pending = mListener;
                try {
                    mActivity.startActivityForResult(Intent.createChooser(send, mWeb != null ? mWeb.title : null), UMShareAPI.REQUEST_SHARE);
                } catch (Throwable t) {
                    api.pending = null;
                    if (mListener != null) mListener.onError(null, t);
                }
            }
        });
    }
}
