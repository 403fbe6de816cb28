package unnamed;

/**
 * Holds dimension resource ids, one int constant per name. Every number has type byte 0x07; a name
 * has the same number here as in every other dimension id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class DimenRes {

    private DimenRes() {
    }

    public static final int localMusicOtherIconSize2 = 0x7f070002;
}
