package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ToolbarIds {

    private ToolbarIds() {
    }

    public static final int closeBtn = 0x7f0a016c;
    public static final int commonBottomSheet = 0x7f0a0192;
    public static final int coordinator = 0x7f0a01bb;
    public static final int image = 0x7f0a03a5;
    public static final int keyboardBackground = 0x7f0a0422;
    public static final int keyboardBackgroundDData = 0x7f0a0423;
    public static final int lastClickTime = 0x7f0a042c;
    public static final int progress = 0x7f0a0642;
    public static final int recyclerView = 0x7f0a0670;
    public static final int saveView = 0x7f0a06bb;
    public static final int selectedBackground = 0x7f0a06db;
    public static final int selectedButton = 0x7f0a06dc;
    public static final int slideContainer = 0x7f0a0708;
    public static final int statusBarView = 0x7f0a0740;
    public static final int text = 0x7f0a07b9;
    public static final int toolbar = 0x7f0a07f9;
    public static final int touch_outside = 0x7f0a0814;
}
