/*
 * Mirrors the web page's load progress onto a progress view and reports when loading is done.
 * Below 100 the view is shown and, if it is a ProgressBar, updated; at 100 it is hidden and
 * subclasses get onLoadComplete.
 */
package com.quavinex.jjrzj.ui.actvt.web;

import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public abstract class SimpleChromeClient extends WebChromeClient {

    /**
     * May be null; progress updates are then skipped and only the base call runs.
     */
    private final View progressView;

    public SimpleChromeClient(ProgressBar progress) {
        this.progressView = progress;
    }

    public SimpleChromeClient(View progress) {
        this.progressView = progress;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 防止偶现空异常
        if (null != progressView) {
            try {
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                    onLoadComplete();
                } else {
                    // Any type of view is shown or hidden, but only a ProgressBar also gets the
                    // numeric value.
                    if (progressView.getVisibility() == View.GONE) progressView.setVisibility(View.VISIBLE);
                    if (progressView instanceof ProgressBar) ((ProgressBar) progressView).setProgress(newProgress);
                }
            } catch (NullPointerException e) {
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    /**
     * 加载完成事件
     */
    public abstract void onLoadComplete();
}
