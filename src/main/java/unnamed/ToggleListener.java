package unnamed;

/**
 * Told when a switch such as push registration has been turned on or off.
 */
public interface ToggleListener {
    void onToggle(String key, boolean on);
}
