package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LayoutIds4 {

    private LayoutIds4() {
    }

    public static final int dummy_layout = 0x7f0d0079;
    public static final int emptylayout = 0x7f0d007c;
    public static final int layout_list_empty = 0x7f0d015c;
    public static final int layout_list_loading = 0x7f0d015d;
}
