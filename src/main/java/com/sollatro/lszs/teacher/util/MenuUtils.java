package com.sollatro.lszs.teacher.util;

import com.sollatro.lszs.teacher.helper.bus.MainEvent;

public class MenuUtils {

    /**
     * Screens that want the menu event once they are created.
     */
    public interface MenuActvt {
    }

    /**
     * Posts a MainEvent tagged "menu" (code -1, no handler of its own).
     */
    public static void postMenuEvent() {
        new MainEvent("menu", -1).post();
    }
}
