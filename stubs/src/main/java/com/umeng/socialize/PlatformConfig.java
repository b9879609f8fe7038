// Stand-in for the Umeng share SDK's platform keys (stubs/): the keys are not used, as sharing goes
// through Android's ACTION_SEND.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
