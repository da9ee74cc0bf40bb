/*
 * Builds a TLS socket factory whose trust store holds only the given X.509 certificates. They are
 * loaded into an empty key store of the platform's default type under the aliases cert0, cert1 and
 * so on.
 */
package com.letv.net.security;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 信任给定证书的 SSLSocketFactory
 */
public class TrustSSLSocketFactory {

    /**
     * 用证书流构建 SSLSocketFactory，失败返回 null
     */
    public static SSLSocketFactory initSSL(InputStream[] certStreams) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initializes an empty store, which must happen before entries can be set.
            keyStore.load(null);
            for (int i = 0; i < certStreams.length; i++) {
                // Each stream is read but not closed here; the caller owns it.
                Certificate certificate = certificateFactory.generateCertificate(certStreams[i]);
                keyStore.setCertificateEntry("cert" + i, certificate);
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            return null;
        }
    }
}
