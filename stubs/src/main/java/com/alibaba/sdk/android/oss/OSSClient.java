// Stand-in for the Alibaba OSS cloud-storage SDK's client settings (stubs/): objects are stored in a local
// folder instead, named by the system property "oss.stub.dir" (default: files/oss under the app's files dir).
// Signing, ACL and host settings are accepted but unused, as nothing goes to a server.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.TokenGenerator;

import java.io.File;

public class OSSClient {
    private static Context sContext;

    public static void setGlobalDefaultTokenGenerator(TokenGenerator generator) {
    }

    public static void setGlobalDefaultACL(AccessControlList acl) {
    }

    public static void setGlobalDefaultHostId(String hostId) {
    }

    public static void setApplicationContext(Context context) {
        sContext = context;
    }

    /** The folder that holds bucket/key files, or null when neither the setting nor a context is there. */
    public static File getStorageDir() {
        String dir = System.getProperty("oss.stub.dir");
        if (dir != null) return new File(dir);
        return sContext != null ? new File(sContext.getFilesDir(), "oss") : null;
    }
}
