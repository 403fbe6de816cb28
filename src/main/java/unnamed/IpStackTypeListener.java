package unnamed;

/**
 * Told the IP stack that network detection found.
 */
public interface IpStackTypeListener {

    void onResult(IpStackType ipStackType);
}
