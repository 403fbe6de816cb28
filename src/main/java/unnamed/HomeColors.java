package unnamed;

/**
 * Colour ids that the home module's bindings read, with the app's numbers.
 */
public final class HomeColors {
    public static final int b_10 = 0x7f06002d;

    public static final int free_time_open = 0x7f06016e;

    public static final int theme_10 = 0x7f0602d0;

    public static final int theme_100 = 0x7f0602d1;

    public static final int white = 0x7f060301;

    private HomeColors() {
    }
}
