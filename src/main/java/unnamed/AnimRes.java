package unnamed;

/**
 * Holds animation resource ids, one int constant per name. Every number has type byte 0x01; a name
 * has the same number here as in every other animation id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class AnimRes {

    private AnimRes() {
    }

    public static final int bottom_dialog_enter_left = 0x7f010015;
    public static final int bottom_dialog_enter_right = 0x7f010016;
    public static final int bottom_dialog_exit_left = 0x7f010017;
    public static final int bottom_dialog_exit_right = 0x7f010018;
}
