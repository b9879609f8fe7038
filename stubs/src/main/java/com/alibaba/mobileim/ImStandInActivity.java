// Stand-in screen for the IM SDK's chat, conversation and feedback pages (stubs/): shows its title and says
// the service is unavailable. Started by the action ACTION (declared in the app's manifest).
package com.alibaba.mobileim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ImStandInActivity extends Activity {
    public static final String ACTION = "com.alibaba.mobileim.STAND_IN";

    static Intent intent(String title) {
        return new Intent(ACTION).putExtra("title", title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText(title + "\n\n" + YWIMKit.NO_SERVICE);
        setContentView(tv);
    }
}
