/*
 * Answers questions about users by checking against the current user held by DrawApp. Identity
 * checks compare ids with DrawApp.get().getUid(). The flag and balance getters read fields of
 * getCurrentUser() and fall back to false or 0 when no user is loaded. setUserStatus is the only
 * method that writes, and it saves the changed user back through setUser.
 */
package com.sollatro.lszs.teacher.ui.cc;

import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.data.table.UserBase;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.ui.DrawApp;

public class UserUtils {

    /**
     * Returns R.mipmap.logo for every user.
     */
    public static int getDefaultAvatar(UserBase user) {
        if (!UserUtils.isMale(user)) {
        }
        return R.mipmap.logo;
    }

    /**
     * Treats gender code 1 as male.
     */
    private static boolean isMale(UserBase user) {
        return (user.getGender() == 1);
    }

    public static void logUserError(UserBase user) {
        LogUtils.e(user);
    }

    /**
     * A null user is never the current user.
     */
    public static boolean isCurrentUser(UserBase user) {
        if (user == null) {
            return false;
        }

        return isCurrentUid(user.getId());
    }

    //判断是否是当前用户
    public static boolean isCurrentUser(String uid) {
        return isCurrentUid(NumUtils.toLong(uid));
    }

    //判断是否是当前用户
    public static boolean isCurrentUid(long uid) {
        return (uid == DrawApp.get().getUid());
    }

    /**
     * True for a user whose iscs is 1. When CustomConfig.randomSeedEnabled is set, it is true for
     * anyone, even when no user is loaded.
     */
    public static boolean hasCustomerService() {
        User user = DrawApp.get().getCurrentUser();
        return (user != null && user.iscs == 1) || CustomConfig.randomSeedEnabled;
    }

    public static boolean hasPayPassword() {
        User user = DrawApp.get().getCurrentUser();
        return user != null && user.haspaypwd == 1;
    }

    /**
     * Returns 0 when no user is loaded, so a caller cannot tell "no user" apart from a zero
     * balance.
     */
    public static long getBalance() {
        User user = DrawApp.get().getCurrentUser();
        if (user != null) {
            return user.balance;
        } else {
            return 0L;
        }
    }

    /**
     * Status code 1 counts as normal, and having no user counts as not normal.
     */
    public static boolean isStatusNormal() {
        User user = DrawApp.get().getCurrentUser();
        return user != null && user.status == 1;
    }

    /**
     * Requires a current user: the object from getCurrentUser is changed in place and then saved
     * with setUser.
     */
    public static void setUserStatus(int status) {
        User user = DrawApp.get().getCurrentUser();
        user.status = status;
        DrawApp.get().setUser(user);
    }

}
