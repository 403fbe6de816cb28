package unnamed;

/**
 * Holds style resource ids, one int constant per name. Every number has type byte 0x12; a name
 * has the same number here as in every other style id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class DialogAnimRes {

    private DialogAnimRes() {
    }

    public static final int DialogAnimFade = 0x7f120002;
    public static final int RightDialogAnim = 0x7f12000b;
    public static final int TopDialogAnimFade = 0x7f12000c;
}
