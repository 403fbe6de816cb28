/*
 * View ids of the home module's layouts. The names are in alphabetical order, and the values rise
 * with them from avatarContainer to waveDynamic.
 */
package unnamed;

/**
 * View ids of the home module's layouts, with the app's numbers.
 */
public final class HomeIds {
    /**
     * Each id is a package byte (0x7f), then a type byte (0x0a, view ids), then a 16-bit entry
     * index. For avatarContainer, 0x7f0a00a1 has entry 0x00a1.
     */
    public static final int avatarContainer = 0x7f0a00a1;

    public static final int avatarsScrollView = 0x7f0a00b7;

    public static final int background = 0x7f0a00bd;

    public static final int backgroundColor = 0x7f0a00be;

    public static final int backgroundSpace = 0x7f0a00c3;

    public static final int bottomArrow = 0x7f0a00e5;

    public static final int bubble = 0x7f0a0116;

    public static final int dymaicImg = 0x7f0a0237;

    public static final int dynamicDraweeView = 0x7f0a0239;

    public static final int iconAnswer = 0x7f0a037d;

    public static final int iconContainer = 0x7f0a0383;

    public static final int leftCircle = 0x7f0a043a;

    public static final int leftIcon = 0x7f0a043b;

    public static final int matchAvatars = 0x7f0a04a1;

    public static final int orderRoot = 0x7f0a05b9;

    public static final int subTitle = 0x7f0a0766;

    public static final int title = 0x7f0a07e0;

    public static final int tvAnswer = 0x7f0a0825;

    public static final int tvConnecting = 0x7f0a082a;

    public static final int tvStatus = 0x7f0a084b;

    public static final int waveDynamic = 0x7f0a08bb;

    /**
     * The class is never instantiated; it only holds the constants.
     */
    private HomeIds() {
    }
}
