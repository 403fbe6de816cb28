package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LayoutIds6 {

    private LayoutIds6() {
    }

    public static final int layout_on_mic_status = 0x7f0d0196;
    public static final int layout_rocket_item = 0x7f0d01d5;
}
