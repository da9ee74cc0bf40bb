/*
 * Holds network settings built through the nested Builder: base URL, SSL key streams and a
 * NetInitListener that supplies common headers and parameters. The SSL socket factory is created
 * once in the constructor from the key streams and stays null when no streams were given. The
 * no-arg constructor yields a config with every setting null.
 */
package com.letv.net;

import com.letv.net.security.TrustSSLSocketFactory;

import java.io.InputStream;

import javax.net.ssl.SSLSocketFactory;

public class SaiNetConfig {
    private final String baseUrl;
    private final InputStream[] sslKeyStream;
    private final SSLSocketFactory sslSocketFactory;
    private final NetInitListener initListener;
    public String getBaseUrl() {
        return baseUrl;
    }

    public NetInitListener getInitListener() {
        return initListener;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    /**
     * Reads sslKeyStream, so it only works once that field is assigned.
     */
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory factory = null;
        if (sslKeyStream != null) {
            factory = TrustSSLSocketFactory.initSSL(sslKeyStream);
        }

        return factory;
    }
    public SaiNetConfig() {
        this(new Builder());
    }

    private SaiNetConfig(Builder builder) {

        this.baseUrl = builder.mUrl;
        this.sslKeyStream = builder.mSslKey;
        this.initListener = builder.mInitListener;

        // Must come after the field assignments above, or createSSLSocketFactory would see a null
        // sslKeyStream.
        sslSocketFactory = createSSLSocketFactory();
    }

    public static final class Builder {
        String mUrl = null;
        InputStream[] mSslKey = null;
        NetInitListener mInitListener = null;

        public Builder baseUrl(String url) {
            mUrl = url;

            return this;
        }

        public Builder sslKey(InputStream[] sslKey) {
            // The array is stored as given and passed to TrustSSLSocketFactory when build()
            // constructs the config.
            mSslKey = sslKey;

            return this;
        }

        public Builder initListener(NetInitListener initListener) {
            mInitListener = initListener;

            return this;
        }

        public SaiNetConfig build() {
            return new SaiNetConfig(this);
        }
    }
}
