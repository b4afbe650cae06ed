/*
 * Builds a socket factory and a trust manager that use the platform's default trusted
 * certificates, for HttpClient to install. Passing a null KeyStore makes the factory load the
 * system defaults. The first manager, cast to X509TrustManager, also goes into the TLS context, so
 * the factory and the manager agree.
 */
package sdk.ssl;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import java.security.KeyStore;

/**
 * The TLS settings of the app's client: the platform's trusted certificates.
 */
public class SslConfig {

    public static class SslParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SslParams get() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            SslParams params = new SslParams();
            params.trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new X509TrustManager[]{params.trustManager}, null);
            params.sslSocketFactory = context.getSocketFactory();
            return params;
        } catch (Exception e) {
            // Any setup failure becomes an unchecked exception, so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
