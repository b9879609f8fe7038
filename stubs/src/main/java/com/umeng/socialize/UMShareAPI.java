// Stand-in for the Umeng share SDK's entry point (stubs/): when the ACTION_SEND chooser that ShareAction
// started returns, tells the listener what it saw (RESULT_OK as a result, anything else as a cancel).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    static final int REQUEST_SHARE = 0x5348;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    UMShareListener pending;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pending == null) return;
        UMShareListener listener = pending;
        pending = null;
        if (resultCode == Activity.RESULT_OK) listener.onResult(null);
        else listener.onCancel(null);
    }
}
