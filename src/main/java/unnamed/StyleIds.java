package unnamed;

/**
 * Holds style resource ids, one int constant per name. Every number has type byte 0x12; a name
 * has the same number here as in every other style id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class StyleIds {

    private StyleIds() {
    }

    public static final int BottomDialogAnim = 0x7f120000;
    public static final int DialogAnimFade = 0x7f120002;
    public static final int pageLoadingDialog = 0x7f12000d;
}
