package com.quavinex.jjrzj;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (see README): runs the app from its launcher against the backend stand-in, saves a
 * screenshot of each screen it reaches under target/ and prints the screen's visible texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHost {

    @Test
    public void start() throws Exception {
        // -Dstart.login=<mobile>:<password> starts with that user's session stored, as after a sign-in.
        String login = System.getProperty("start.login", "");
        if (login.contains(":")) {
            signIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        show(launch());
    }

    static void show(Activity screen) throws Exception {
        idleFor(1000);
        String name = screen.getClass().getSimpleName();
        File shot = new File("target/screens/" + name + ".png");
        screenshot(screen, shot);
        System.out.println("== " + name + " (" + shot + ")");
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
