/*
 * Wraps the first trust manager that the default TrustManagerFactory produces for a given key
 * store. Server chains are first passed to that manager's own check, and the accepted issuers come
 * from it; client chains are rejected with a CertificateException.
 */
package unnamed;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinnedTrustManager implements X509TrustManager {

    private X509TrustManager systemTrustManager = null;

    public PinnedTrustManager(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.
                getDefaultAlgorithm());
        // A null key store makes the factory fall back to the platform's default trust store.
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // An empty result aborts construction with NoSuchAlgorithmException; a first entry that is
        // not an X509TrustManager would fail the cast below with ClassCastException.
        if (trustManagers.length == 0) {
            throw new NoSuchAlgorithmException("no trust manager found");
        }
        this.systemTrustManager = (X509TrustManager) trustManagers[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
       throw new CertificateException("publicKey verify failed!");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        // 使用系统默认的证书信任管理器验证
        systemTrustManager.checkServerTrusted(x509Certificates, s);
        throw new CertificateException("publicKey verify failed!");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }


}
