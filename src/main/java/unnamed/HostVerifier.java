/*
 * Verifies TLS sessions against one host supplied at construction. verify passes that stored host
 * and the session to the platform's default HostnameVerifier. If that call throws, the exception
 * message goes to Assertions.report and verify returns false.
 */
package unnamed;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostVerifier implements HostnameVerifier {

    private String host;

    public HostVerifier(String host) {
        this.host = host;
    }

    @Override
    public boolean equals(Object obj) {
        // Two verifiers are equal only when both hosts are non-empty and equal; a null or empty
        // host never matches.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (obj instanceof HostVerifier) {
            String anotherHost = ((HostVerifier) obj).host;
            if (TextUtils.isEmpty(anotherHost)) {
                return false;
            }
            return host.equals(anotherHost);
        }
        return false;
    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        try {
            HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            return hostnameVerifier.verify(host, sslSession);
        } catch (Exception e) {
            Assertions.report(e.getMessage());
        }
        return false;
    }
}
