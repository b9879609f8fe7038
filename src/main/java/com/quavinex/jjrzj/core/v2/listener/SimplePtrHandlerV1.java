/*
 * Pull-to-refresh handler that loads nothing itself. Each refresh start keeps a weak reference to
 * the frame layout, and two seconds later a posted task asks DealUtils to end the refresh on that
 * layout, logging instead of acting when the layout is gone.
 */
package com.quavinex.jjrzj.core.v2.listener;

import android.os.Handler;

import com.sollatro.lszs.teacher.util.DealUtils;
import com.apkfuns.logutils.LogUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;

public class SimplePtrHandlerV1 extends PtrDefaultHandler {

	/**
	 * Weak, so the pending delayed task does not keep the layout and its screen alive; replaced on
	 * every refresh start.
	 */
	public WeakReference<PtrFrameLayout> frameLayoutRef = null;

	public SimplePtrHandlerV1(PtrFrameLayout frameLayout) {

	}

	@Override
	public void onRefreshBegin(final PtrFrameLayout frameLayout) {
		frameLayoutRef = new WeakReference<PtrFrameLayout>(frameLayout);
		// finish the refresh after a fixed delay
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (frameLayoutRef != null && frameLayoutRef.get() != null) {
					// Any error from ending the refresh is logged and swallowed so the posted task
					// cannot crash its thread.
					try {
						DealUtils.completeRefresh(frameLayoutRef.get());
					} catch (Throwable e) {
                        LogUtils.e(e);
					}
				} else if (frameLayoutRef == null) {
					LogUtils.e("mPtrFrameLayoutWeakReference == null");
				} else if (frameLayoutRef.get() == null) {
					LogUtils.e("mPtrFrameLayoutWeakReference.get() == null");
				}
			}
		}, 2000);
	}

}
