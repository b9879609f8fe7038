// Stand-in for the OSS SDK's bucket (stubs/): a sub-folder of the local store.
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {
    final String name;

    public OSSBucket(String name) {
        this.name = name;
    }
}
