/*
 * Reacts to changes in the SMS provider by reading only the newest inbox message and copying the
 * first standalone 4 to 6 digit number into the target field. The caller registers it as a
 * ContentObserver. Each change runs one query, one regex search and at most one UI update.
 */
package com.quavinex.jjrzj.ui.actvt.sign;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.apkfuns.logutils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS provider and puts the verification code (4 to 6 digits) of the newest inbox
 * message into the target field.
 */
public class SmsContent extends ContentObserver {
    /**
     * The lookarounds stop a match inside a longer number: "code 4829, ref 12" gives 4829, while
     * "1234567" gives nothing.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Activity activity;
    private final EditText target;

    public SmsContent(Activity activity, Handler handler, EditText target) {
        super(handler);
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            // Reading the inbox needs READ_SMS; without it the query throws and nothing is filled.
            cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[]{"body"}, null, null, "date desc");
            // Because the query sorts by date descending, the first row is the newest message.
            if (cursor != null && cursor.moveToFirst()) {
                String body = cursor.getString(0);
                Matcher matcher = CODE.matcher(body == null ? "" : body);
                if (matcher.find()) {
                    final String code = matcher.group();
                    // onChange runs on the handler's thread, which need not be the main thread, so
                    // the field is set through the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            target.setText(code);
                            target.setSelection(code.length());
                        }
                    });
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
