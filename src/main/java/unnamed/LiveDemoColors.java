package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LiveDemoColors {

    private LiveDemoColors() {
    }

    public static final int betaLevel1 = 0x7f06032a;
    public static final int color_141130 = 0x7f060088;
    public static final int kappaLevel1 = 0x7f0601b3;
}
