/*
 * Retry settings, off by default; every time value is in milliseconds, and the session timeout is
 * 30 minutes.
 */
package unnamed;

public class RetryConfig2 {

    public boolean enabled = false;

    public long retryDelayMillis = 1000L;

    public long connectTimeoutMillis = 5000L;

    public long sessionTimeoutMillis = 1800000L;

}
