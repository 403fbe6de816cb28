package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LiveColor {

    private LiveColor() {
    }

    public static final int color_A18BD6 = 0x7f0600ae;
    public static final int color_E4DDF3 = 0x7f0600bf;
}
