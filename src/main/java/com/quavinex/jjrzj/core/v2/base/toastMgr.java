/*
 * Single-constant enum that shows messages through one Toast built on demand. Each update is
 * posted to the calling Activity's UI thread.
 */
package com.quavinex.jjrzj.core.v2.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Same toast singleton as BaseApp.toastMgr. Here init is private: display creates the toast on
 * its first run.
 */
public enum toastMgr
{
        builder;
        private Toast toast;
        private View view;

@SuppressLint("ShowToast")
private void init(Context context)
{
        view = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
        toast = new Toast(context);
        toast.setView(view);
        }

public void display(final CharSequence msg, final Context context)
        {
        display(msg, Toast.LENGTH_SHORT, context);
        }

public void display(final CharSequence text, final int duration, final Context context)
        {
        // A null context drops the message, and a non-Activity context fails the cast.
        if (context != null)
        {
        //在UI线程显示Toast
        ((Activity) context).runOnUiThread(new Runnable()
        {
@Override
public void run()
        {
        // Creation happens inside the Runnable, so toast is built and used only on the UI thread.
        // The first Activity that reaches this point is the context the Toast keeps.
        if (toast == null) init(context);
        toast.setText(text);
        toast.setDuration(duration);
        toast.show();
        }
        });
        }
        }

public void display(int resId, final Context context)
        {
        // resId is resolved before the null check, so a null context throws here instead of being
        // ignored.
        display(context.getResources().getString(resId), context);
        }
        }
