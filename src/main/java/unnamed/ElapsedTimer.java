/*
 * Tracks time since construction or restart with System.nanoTime; elapsedSeconds truncates to
 * whole microseconds before dividing again, so 2,500,000 ns gives 2.5.
 */
package unnamed;

public class ElapsedTimer {

    private long startTime;

    public ElapsedTimer() {
        restart();
    }

    public float elapsedSeconds() {
        long now = System.nanoTime();
        long elapsed = now - startTime;
        return elapsed / 1000 * 1f / 1000;
    }

    public void restart() {
        startTime = System.nanoTime();
    }
}
