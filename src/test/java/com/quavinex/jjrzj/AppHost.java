package com.quavinex.jjrzj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.stub.server.StubServer;
import com.quavinex.jjrzj.ui.DrawApp;
import com.sollatro.lszs.teacher.data.center.SignCenter;
import com.sollatro.lszs.teacher.data.entity.RegisterInfo;
import com.sollatro.lszs.teacher.util.SpUtils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the app under Robolectric: runs the backend stand-in on this machine,
 * points CustomConfig.host at it, starts the launcher activity and each activity the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    private static StubServer server;
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        // Each test is a new start of the app: a token cached by an earlier one must not sign it
        // in, and Glide must not keep the earlier one's cache folder.
        SpUtils.cachedToken = null;
        clearStatic(Glide.class, "glide");
        clearStatic(DiskLruCacheWrapper.class, "wrapper");
        // nor ORMLite its database helper, which stays on the earlier start's files
        OpenHelperManager.setHelper(null);
        startServer();
    }

    private static void clearStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * A device never calls Application.onTerminate (DrawApp's ends the process); Robolectric calls
     * it at teardown only while this field is set.
     */
    @After
    public void stopHost() {
        // The process ends: its screens go, and with them their event-bus subscriptions.
        for (ActivityController<? extends Activity> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (Throwable ignore) {
                // a screen already gone
            }
        }
        started.clear();
        RuntimeEnvironment.application = null;
    }

    public static StubServer startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        CustomConfig.host = "127.0.0.1:" + server.port();
        return server;
    }

    /** Idles the main looper (Volley delivers there) until the condition holds. */
    public static boolean idleUntil(Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the main looper's clock run on, as the splash countdown needs. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** Signs in through the app's own SignCenter, which stores the session as the login screen does. */
    public static void signIn(String mobile, String pwd) {
        RegisterInfo info = new RegisterInfo();
        info.setMobile(mobile);
        info.setPwd(pwd);
        SignCenter.login(info, 1);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DrawApp.get().authed();
            }
        }, 10000);
    }

    /** Starts the manifest's launcher activity and lets its splash end; returns the screen that follows. */
    public static Activity launch() throws Exception {
        DrawApp app = DrawApp.get();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(intent);
        idleFor(4000);
        return follow(splash);
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        started.add(controller);
        Activity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the newest activity that the app asked for, or returns the given one when it asked for none. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(DrawApp.get()).getNextStartedActivity();
        return next == null ? from : start(next);
    }

    /** The texts a user can see on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Activities and fragments a test leaves open stay subscribed to the app's static event bus
     * and would answer the next test's events too; they are dropped after each test.
     */
    @After
    public void leaveBus() throws Exception {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Waits (up to 10 s of idling) until the screen shows the text. */
    public static boolean waitText(final Activity activity, final String text) {
        return idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity).contains(text);
            }
        }, 10000);
    }

    /** Waits (up to 10 s of idling) until the latest toast says the text. */
    public static boolean waitToast(final String text) {
        return idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000);
    }

    /** The first visible TextView under the root whose trimmed text is the text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the activity's first support fragment of the class, or null. */
    public static View fragView(Activity activity, Class<?> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** A mobile number not yet registered: "139" and eight digits of the clock, whatever its size. */
    public static String freshMobile() {
        return "139" + String.valueOf(100000000L + System.nanoTime() % 100000000L).substring(1);
    }

    /** Types into the input (et_input_value) of a labelled line. */
    public static void typeLine(View line, String value) {
        ((EditText) line.findViewById(R.id.et_input_value)).setText(value);
    }

    /**
     * Posts a form to the backend stand-in's /openapi path from outside the app (another device);
     * headers go as name, value pairs. Returns the reply body.
     */
    public static String post(String path, String form, String... headers) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + CustomConfig.host + "/openapi" + path).openConnection();
        for (int i = 0; i + 1 < headers.length; i += 2) {
            c.setRequestProperty(headers[i], headers[i + 1]);
        }
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return body.toString("UTF-8");
    }
}
