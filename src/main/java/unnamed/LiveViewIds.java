package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LiveViewIds {

    private LiveViewIds() {
    }

    public static final int arrow = 0x7f0a0083;
    public static final int avatarAnchor = 0x7f0a009f;
    public static final int avatarContainer = 0x7f0a00a1;
    public static final int content = 0x7f0a01aa;
    public static final int flipper = 0x7f0a02b8;
    public static final int hottest = 0x7f0a0372;
    public static final int icon = 0x7f0a0378;
    public static final int mask = 0x7f0a0492;
    public static final int micContainer = 0x7f0a04d1;
    public static final int nameContainer = 0x7f0a0551;
    public static final int partyPkMicGroundGroup = 0x7f0a05de;
    public static final int pkEntryPk = 0x7f0a0612;
    public static final int pkFightAnimContainer = 0x7f0a0613;
    public static final int pkInfoContainer = 0x7f0a0618;
    public static final int pkRewardAnimContainer = 0x7f0a0619;
    public static final int text = 0x7f0a07b9;
    public static final int videoTexture = 0x7f0a0894;
    public static final int webContainer = 0x7f0a08bc;
}
