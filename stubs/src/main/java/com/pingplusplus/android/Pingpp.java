// Stand-in for the Ping++ payment SDK (stubs/): no payment channel is reachable here, so every payment comes back
// to the fragment as request 1010 with pay_result "cancel"; it never reports a payment as made.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

public class Pingpp {
    private static final int REQUEST_CODE_PAYMENT = 1010;

    public static void createPayment(final Fragment fragment, String charge) {
        final Intent data = new Intent().putExtra("pay_result", "cancel")
                .putExtra("error_msg", "payment unavailable").putExtra("extra_msg", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) fragment.onActivityResult(REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
            }
        });
    }
}
