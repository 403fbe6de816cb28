package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class Layouts {

    private Layouts() {
    }

    public static final int layout_dialing = 0x7f0d010a;
    public static final int layout_input_extra = 0x7f0d0147;
    public static final int layout_notification = 0x7f0d0195;
    public static final int live_realman_layout_realman_demonstrate = 0x7f0d0233;
    public static final int live_realman_layout_realman_detction_small = 0x7f0d0234;
    public static final int live_realman_layout_realman_head = 0x7f0d0235;
}
