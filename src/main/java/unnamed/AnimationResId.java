package unnamed;

/**
 * Holds style resource ids, one int constant per name. Every number has type byte 0x12; a name
 * has the same number here as in every other style id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class AnimationResId {

    private AnimationResId() {
    }

    public static final int HalfDialogFullScreen = 0x7f1201a0;
}
