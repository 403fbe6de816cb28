/*
 * Holds an enabled flag set at construction; subclasses can change it.
 */
package unnamed;

public class ToggleBase<T extends ToggleBase<T>> {
    protected boolean enabled;

    public ToggleBase(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
