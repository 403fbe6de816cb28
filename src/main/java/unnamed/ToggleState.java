/*
 * Mutable holder of one public on/off flag, which starts off.
 */
package unnamed;

public class ToggleState {
    public boolean enabled = false;
}
