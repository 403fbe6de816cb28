package unnamed;

/**
 * Whether an event was sampled (hit), and the rate that decided it.
 */
public class SamplingResult {
    public final boolean hit;
    public final double rate;

    public SamplingResult(boolean hit, double rate) {
        this.hit = hit;
        this.rate = rate;
    }
}
