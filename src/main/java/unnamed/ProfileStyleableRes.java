package unnamed;

/**
 * Holds styleable arrays and attribute indexes, as the resource compiler makes them from the
 * declare-styleable entries in res/values: each array lists the attributes that a view reads, and
 * NAME_ATTR is that attribute's index in it.
 */
public final class ProfileStyleableRes {

    private ProfileStyleableRes() {
    }

    public static final int[] VoiceSignView = R.styleable.VoiceSignView;
    public static final int VoiceSignView_sizeStyle = R.styleable.VoiceSignView_sizeStyle;
}
