// Replacement for TheActivityManager library's base activity (stubs/): registers with TheActivityManager while
// it lives.
package com.yayandroid.theactivitymanager;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TAMBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TheActivityManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        TheActivityManager.getInstance().remove(this);
        super.onDestroy();
    }
}
