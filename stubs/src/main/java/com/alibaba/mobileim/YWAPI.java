// Stand-in for the IM SDK's entry point (stubs/): no user is ever logged in, so the current user is "".
package com.alibaba.mobileim;

public class YWAPI {
    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return new YWIMKit();
    }

    public static String getCurrentUser() {
        return "";
    }
}
