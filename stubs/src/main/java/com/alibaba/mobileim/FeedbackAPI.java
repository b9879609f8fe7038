// Stand-in for the IM SDK's feedback service (stubs/): nothing is sent; the feedback page is the stand-in
// ImStandInActivity.
package com.alibaba.mobileim;

import android.app.Application;
import android.content.Intent;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class FeedbackAPI {
    public static void initFeedback(Application app, String appKey, String title, IWxCallback callback) {
        YWIMKit.fail(callback, YWIMKit.NO_SERVICE);
    }

    public static Intent getFeedbackActivityIntent() {
        return ImStandInActivity.intent("用户反馈");
    }
}
