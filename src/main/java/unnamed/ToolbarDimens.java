package unnamed;

/**
 * Holds dimension resource ids, one int constant per name. Every number has type byte 0x07; a name
 * has the same number here as in every other dimension id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ToolbarDimens {

    private ToolbarDimens() {
    }

    public static final int bubbleDotSize = 0x7f070000;
    public static final int imageRadius = 0x7f070001;
    public static final int marqueeFadingEdgeLength = 0x7f070003;
    public static final int toolbarHeight = 0x7f0701ed;
    public static final int toolbarTitleSzie = 0x7f0701ee;
    public static final int toolbarTitleSzieTwoLine = 0x7f0701ef;
}
