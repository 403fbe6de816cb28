package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class PlayUiLayout {

    private PlayUiLayout() {
    }

    public static final int dialog_common_bae = 0x7f0d0064;
    public static final int permission_float_layout = 0x7f0d026a;
}
