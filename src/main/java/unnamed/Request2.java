package unnamed;

/**
 * How a modular SDK was launched, passed on to its modules and their callbacks. A cold launch is
 * the one the SDK makes on its own start.
 */
public enum Request2 {
    COLD
}
