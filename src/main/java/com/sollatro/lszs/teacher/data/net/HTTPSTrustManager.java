/*
 * Wraps the platform's default X509 trust manager and installs it in the default TLS socket
 * factory for HttpsURLConnection. Every certificate check is delegated to one lazily created
 * platform manager held in a static field, so all instances share it. installPlatformTrust builds
 * a single-element TrustManager array once, initializes a TLS SSLContext with it and sets that
 * context's socket factory as the process-wide default.
 */
package com.sollatro.lszs.teacher.data.net;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HTTPSTrustManager implements X509TrustManager {

    /**
     * Returned by getAcceptedIssuers when the platform manager cannot be obtained; zero length
     * lets callers iterate without a null check.
     */
    private static final X509Certificate[] emptyIssuers = new X509Certificate[0];

    private static X509TrustManager platformTrustManager;

    /**
     * Synchronized so concurrent first calls build the delegate only once. The factory is
     * initialized with a null KeyStore, which selects the system default trust store, and the
     * first X509TrustManager it offers is kept. A security failure is rethrown as
     * CertificateException and leaves the field null, so the next call tries again.
     */
    private static synchronized X509TrustManager platformTrustManager() throws CertificateException {
        if (platformTrustManager == null) {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        platformTrustManager = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            if (platformTrustManager == null) {
                throw new CertificateException("No X509TrustManager available");
            }
        }
        return platformTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    public boolean isClientTrusted(X509Certificate[] cert) {
        try {
            // Uses the leaf certificate's key algorithm, for example "RSA", as authType; an empty
            // or null array throws inside the try and yields false.
            checkClientTrusted(cert, cert[0].getPublicKey().getAlgorithm());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isServerTrusted(X509Certificate[] cert) {
        try {
            // Same as isClientTrusted but runs the server-side check; any exception, including an
            // empty chain, gives false.
            checkServerTrusted(cert, cert[0].getPublicKey().getAlgorithm());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            return platformTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return emptyIssuers;
        }
    }

    /**
     * Created on the first install and reused, so repeated installs share one HTTPSTrustManager.
     */
    private static TrustManager[] trustManagers;

    /**
     * Installs the trust manager backed by the platform's default trust store.
     */
    public static void installPlatformTrust() {
        if (trustManagers == null) {
            trustManagers = new TrustManager[]{
                    new HTTPSTrustManager()
            };
        }
        // Install the trust manager
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers,
                    new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }
}
