// Stand-in for the OSS SDK's object upload (stubs/): upload() copies the file to <store>/<bucket>/<key> in the
// local folder that OSSClient names, and throws OSSException when it cannot.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

public class OSSFile {
    private final OSSBucket mBucket;
    private final String mKey;
    private String mPath;
    private boolean mCheckMd5;

    public OSSFile(OSSBucket bucket, String key) {
        mBucket = bucket;
        mKey = key;
    }

    /**
     * The content type is ignored here, unlike the OSS SDK, which sends it with the upload.
     */
    public void setUploadFilePath(String path, String type) throws FileNotFoundException {
        if (!new File(path).isFile()) throw new FileNotFoundException(path);
        mPath = path;
    }

    public String getUploadFilePath() {
        return mPath;
    }

    public void enableUploadCheckMd5sum() {
        mCheckMd5 = true;
    }

    public void upload() throws FileNotFoundException, OSSException {
        File dir = OSSClient.getStorageDir();
        if (dir == null || mBucket == null || mPath == null) throw new OSSException("no storage folder, bucket or file", null);
        File source = new File(mPath);
        if (!source.isFile()) throw new FileNotFoundException(mPath);
        File target = new File(new File(dir, mBucket.name), mKey);
        try {
            target.getParentFile().mkdirs();
            copy(source, target);
            if (mCheckMd5 && !Arrays.equals(md5(source), md5(target))) throw new IOException("md5 mismatch");
        } catch (IOException e) {
            target.delete();
            throw new OSSException("cannot store " + mKey, e);
        }
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    private static byte[] md5(File f) throws IOException {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            try (InputStream in = new FileInputStream(f)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) md.update(buf, 0, n);
            }
            return md.digest();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
