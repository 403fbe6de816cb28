/*
 * Holds a fixed boolean chosen at construction and reports it as the enabled state.
 */
package unnamed;

public final class BooleanFlagValue extends BaseBooleanFlag {
    private boolean value;

    public BooleanFlagValue(boolean value) {
        super();
        this.value = value;
    }

    @Override
    protected final boolean isEnabled() {
        return value;
    }
}
