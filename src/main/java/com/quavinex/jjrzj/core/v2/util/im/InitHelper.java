package com.quavinex.jjrzj.core.v2.util.im;

import android.app.Application;

/**
 * IM set-up for the app process, run by ChatUtil.initIm outside the IM service process. The IM
 * stand-in in stubs/ needs no set-up and has no hook point for ChattingOperationCustomSample;
 * logging in is left to LoginSampleHelper.
 */
public final class InitHelper {

    private InitHelper() {
    }

    public static void init(Application app) {
    }
}
