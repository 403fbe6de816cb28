package unnamed;

/**
 * Holds colour resource ids, one int constant per name. Every number has type byte 0x06; a name
 * has the same number here as in every other colour id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LiveColorIds {

    private LiveColorIds() {
    }

    public static final int black_30 = 0x7f060056;
    public static final int color_E2D1FF = 0x7f0600bd;
    public static final int multi_row_selected = 0x7f060242;
    public static final int white = 0x7f060301;
    public static final int white_100 = 0x7f06030e;
}
