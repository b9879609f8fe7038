/*
 * Unit checks of shared helpers. They cover FormatUtil.formatCapped's counter text, FormatHelper's
 * day bounds in a time zone set to mid-afternoon, and SingleClickListener dropping repeat clicks.
 * The time-based tests control either the default time zone, restoring it in finally, or the main
 * looper's clock, which they advance explicitly.
 */
package com.quavinex.jjrzj;

import android.os.SystemClock;
import android.view.View;

import com.quavinex.jjrzj.ui.util.FormatUtil;
import com.sollatro.lszs.teacher.helper.bind.SingleClickListener;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


/** Rules the jobs rest on: counters on the headline action bar, and the click throttle of every button. */
public class RulesTest extends AppHost {

    @Test
    public void countersAreHiddenAtZeroAndCappedAboveTheThreshold() {
        // Zero and negative counts give an empty string, the threshold itself is shown as is, and
        // anything above it becomes the threshold plus "+".
        assertEquals("", FormatUtil.formatCapped(0, 999));
        assertEquals("", FormatUtil.formatCapped(-3, 999));
        assertEquals("999", FormatUtil.formatCapped(999, 999));
        assertEquals("999+", FormatUtil.formatCapped(1000, 999));
    }

    @Test
    public void todayEndsAndYesterdayStartsAtMidnightInTheAfternoon() {
        TimeZone saved = TimeZone.getDefault();
        // a zone where it is now three in the afternoon
        int offset = (15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", offset > 14 ? offset - 24 : offset)));
        try {
            Calendar now = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.setTime(FormatHelper.endOfToday());
            // The end of today must fall on the current date, in hour 23.
            assertEquals(now.get(Calendar.DATE), end.get(Calendar.DATE));
            assertEquals(23, end.get(Calendar.HOUR_OF_DAY));
            Calendar start = Calendar.getInstance();
            start.setTime(FormatHelper.startOfYesterday());
            assertEquals(0, start.get(Calendar.HOUR_OF_DAY));
        } finally {
            // The default zone is global to the JVM, so it is put back even when an assertion
            // fails.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void aSecondClickInsideTheIntervalIsDropped() {
        final int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        SingleClickListener listener = new SingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        // The looper clock is moved one second forward before the first click, so that click
        // counts.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        listener.onClick(view);
        // An immediate second click is dropped.
        listener.onClick(view);
        assertEquals(1, clicks[0]);
        // 800 ms after the counted click, a click is still dropped.
        shadowOf(Looper.getMainLooper()).idleFor(800, TimeUnit.MILLISECONDS);
        listener.onClick(view);
        assertEquals(1, clicks[0]);
        // 801 ms after the counted click, a click gets through, so the interval ends between 800
        // and 801 ms.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        listener.onClick(view);
        assertEquals(2, clicks[0]);
    }
}
