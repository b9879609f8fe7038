/*
 * Abstract Application base that keeps a static instance, registered through setInstance and read
 * through getInstance, and logs each memory-trim level. It also nests an enum singleton that shows
 * messages through one reused Toast.
 */
package com.quavinex.jjrzj.core.v2.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;

public abstract  class BaseApp extends Application {

	/**
	 * Set only through setInstance. Until then getInstance returns null.
	 */
	private static BaseApp mInstance;
	

	public static BaseApp getInstance()
	{
		return mInstance;
	}
	public static void setInstance(BaseApp inst)
	{
		mInstance = inst;
	}

	@Override
	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);

		LogUtils.e(level);
	}



	public enum toastMgr
	{
		builder;
		private Toast toast;
		private View view;

		@SuppressLint("ShowToast")
		public void init(Context context)
		{
			// init must run before any display call; otherwise toast is still null when the posted
			// Runnable runs.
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
			// A null context drops the message. A non-null one must be an Activity, or the cast
			// throws ClassCastException.
			if (context != null)
			{
				//在UI线程显示Toast
				((Activity) context).runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						toast.setText(text);
						toast.setDuration(duration);
						toast.show();
					}
				});
			}
		}

		public void display(int resId, final Context context)
		{
			// The string is resolved before the null check, so a null context throws here instead
			// of being ignored.
			display(context.getResources().getString(resId), context);
		}
	}
}
