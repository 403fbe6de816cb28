package unnamed;

/**
 * Holds two fixed integer resource ids as constants, and its private constructor prevents
 * instances.
 */
public final class TwitterResourceIds {

    public static final int tw__spinner;
    public static final int tw__web_view;

    static {
        tw__spinner = 0x7f0a0859;
        tw__web_view = 0x7f0a085a;
    }

    private TwitterResourceIds() {
    }
}
