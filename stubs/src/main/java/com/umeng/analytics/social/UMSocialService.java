// Stand-in for the Umeng social service type (stubs/): only named as a parameter type.
package com.umeng.analytics.social;

public interface UMSocialService {
}
