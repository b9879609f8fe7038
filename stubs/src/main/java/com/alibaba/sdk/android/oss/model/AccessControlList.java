// Stand-in for the OSS SDK's access levels (stubs/).
package com.alibaba.sdk.android.oss.model;

public enum AccessControlList {
    PRIVATE
}
