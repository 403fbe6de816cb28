package unnamed;

/**
 * A way of timing the round trip to a host. Higher priority probes are tried first.
 */
public abstract class NetworkProbe {

    public abstract int getPriority();

    /**
     * Milliseconds taken, or -1 when the host could not be reached.
     */
    public abstract int probe(String host);

    public abstract boolean isEnabled();
}
