// Stand-in for the OSS SDK's request signer, implemented by the app (stubs/).
package com.alibaba.sdk.android.oss.model;

public interface TokenGenerator {
    String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource);
}
