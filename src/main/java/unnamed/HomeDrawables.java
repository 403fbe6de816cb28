package unnamed;

/**
 * Drawables of the home entry status label, with the app's numbers.
 */
public final class HomeDrawables {
    public static final int background_free_time_open = 0x7f080081;

    public static final int background_limit_open = 0x7f080098;

    private HomeDrawables() {
    }
}
