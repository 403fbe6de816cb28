package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class Ids {

    private Ids() {
    }

    public static final int bottomContainer = 0x7f0a00e9;
    public static final int imgToMic = 0x7f0a03d2;
    public static final int pkEntranceIcon = 0x7f0a0610;
    public static final int seekbarVideoBeauty = 0x7f0a06d5;
    public static final int sweep_progress = 0x7f0a0770;
    public static final int titleJoin = 0x7f0a07eb;
    public static final int topContainer = 0x7f0a0802;
    public static final int vchatBeautyRV = 0x7f0a087d;
}
