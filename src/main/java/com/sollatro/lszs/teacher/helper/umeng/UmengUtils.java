/*
 * Static helpers over Umeng analytics: error reports go through MobclickAgent, the channel id
 * comes from InitUtils, and event parameters start from a fresh map.
 */
package com.sollatro.lszs.teacher.helper.umeng;

import android.app.Activity;
import android.content.Context;

import com.sollatro.lszs.teacher.util.InitUtils;
import com.quavinex.jjrzj.ui.DrawApp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMSocialService;

import java.util.HashMap;
import java.util.Map;

public class UmengUtils
{

    public static void initShare(Activity actvt)
    {
    }


    public static void reportError(String error)
    {
        // Uses the application instance from DrawApp.get() rather than a caller context, so it can
        // be called where no Activity is at hand.
        MobclickAgent.reportError(DrawApp.get(), error);
    }

    public static Map<String, Object> newParams()
    {
        // Each call returns a new, empty, mutable HashMap, so callers never share a parameter map.
        return new HashMap<>();
    }


    public static String getChannelId(Context context)
    {
        return InitUtils.getChannel(context);
    }

    public static boolean doShare(UMSocialService socialService, ShareContent shareContent, final Activity activity, final Object shareListener)
    {
        return true;
    }

}
