package com.quavinex.jjrzj;

import android.app.Activity;

import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** The start: from the launcher to Login when signed out, to the main screen when a session is stored. */
public class AppStartTest extends AppHost {

    @Test
    public void signedOutStartEndsOnLogin() throws Exception {
        assertTrue(launch() instanceof LoginActvtV2);
    }

    @Test
    public void storedSessionStartShowsTheHomeHeadlines() throws Exception {
        signIn("13800000001", "abc123");
        final Activity main = launch();
        assertTrue(main instanceof MainActvtV2);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(main).contains("一杯好茶怎么泡");
            }
        }, 10000));
        assertTrue(texts(main).contains("我的"));
    }
}
