package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LiveIds {

    private LiveIds() {
    }

    public static final int admin = 0x7f0a005f;
    public static final int animationCanvas = 0x7f0a0078;
    public static final int animationContainer = 0x7f0a0079;
    public static final int bottomButton = 0x7f0a00e7;
    public static final int bottomGuideline = 0x7f0a00ea;
    public static final int bottomGuideline2 = 0x7f0a00eb;
    public static final int bubble = 0x7f0a0116;
    public static final int chatRecyclerView = 0x7f0a0146;
    public static final int cpCottageAvatarContainer = 0x7f0a01cd;
    public static final int cpCottageBackground = 0x7f0a01ce;
    public static final int cpCottagePersonNum = 0x7f0a01d1;
    public static final int cpCottageViewFlipper = 0x7f0a01d5;
    public static final int detail_view_user = 0x7f0a0217;
    public static final int newMessageHint = 0x7f0a0568;
    public static final int onlineListPlugin = 0x7f0a05a9;
    public static final int recyclerView = 0x7f0a0670;
    public static final int sign_layout = 0x7f0a06fe;
    public static final int slotTopBarrier = 0x7f0a070a;
    public static final int slotsContainer = 0x7f0a070b;
    public static final int snow = 0x7f0a0716;
    public static final int turnGameIcon = 0x7f0a0824;
    public static final int tvContent = 0x7f0a082b;
    public static final int webContainer = 0x7f0a08bc;
}
