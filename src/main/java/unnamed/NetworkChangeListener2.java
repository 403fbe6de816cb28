package unnamed;

/**
 * Classes that is interested in network change needs to implement this interface.
 */
public interface NetworkChangeListener2 {

    /**
     * called when the network has changed.
     */
    void onNetworkChange();
}
