/*
 * Runs one ping to the host and returns the wall-clock milliseconds it took, or -1 when it times
 * out, exits nonzero or throws.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Times one system ping to the host.
 */
public class PingProbe extends NetworkProbe {

    private static final int TIMEOUT_SECONDS = 2;

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public int probe(String host) {
        Process process = null;
        try {
            long start = System.currentTimeMillis();
            process = new ProcessBuilder("ping", "-c", "1", "-W", String.valueOf(TIMEOUT_SECONDS), host)
                    .redirectErrorStream(true)
                    .start();
            // The wait allows one second beyond ping's own -W limit of 2 so ping can end by
            // itself; a host that never replies exits nonzero and gives -1.
            if (!process.waitFor(TIMEOUT_SECONDS + 1, TimeUnit.SECONDS) || process.exitValue() != 0) {
                return -1;
            }
            // The time includes starting the process, so it is the whole run, not only the reply
            // time.
            return (int) (System.currentTimeMillis() - start);
        } catch (Exception e) {
            return -1;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
