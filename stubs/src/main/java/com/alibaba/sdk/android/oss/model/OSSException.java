// Stand-in for the OSS SDK's failure (stubs/): thrown when the local store cannot keep a file.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
