// Replacement for TheActivityManager library (stubs/): tracks the live TAMBaseActivity instances (weakly) and
// finishes those of a given class.
package com.yayandroid.theactivitymanager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TheActivityManager {
    private static final TheActivityManager INSTANCE = new TheActivityManager();
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    public static TheActivityManager getInstance() {
        return INSTANCE;
    }

    void add(Activity activity) {
        mActivities.add(new WeakReference<>(activity));
    }

    void remove(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = mActivities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a == activity) it.remove();
        }
    }

    /** Finishes every tracked activity whose class is exactly cls. */
    public void finishInstances(Class<? extends Activity> cls) {
        for (WeakReference<Activity> ref : new ArrayList<>(mActivities)) {
            Activity a = ref.get();
            if (a != null && a.getClass() == cls && !a.isFinishing()) a.finish();
        }
    }
}
