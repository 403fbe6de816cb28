/*
 * Mutable holder of session settings, starting with zero retries and with muted and paused off.
 */
package unnamed;

public class SessionState {
	public int priority;
	public String label;
	public boolean enabled;
	public int retryCount = 0;
	public boolean muted = false;
	public boolean paused = false;
}
