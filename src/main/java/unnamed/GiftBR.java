package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class GiftBR {

    private GiftBR() {
    }

    public static final int _all = 0;
    public static final int all = 0;
    public static final int available = 10;
    public static final int batchInfo = 20;
    public static final int batchVisible = 21;
    public static final int clickListener = 37;
    public static final int gift = 79;
    public static final int imageUrl = 91;
    public static final int item = 101;
    public static final int packItem = 136;
    public static final int pageHandler = 137;
    public static final int pageViewModel = 138;
    public static final int selected = 184;
    public static final int titleClickListener = 220;
    public static final int turnTable = 223;
    public static final int viewData = 236;
    public static final int viewState = 239;
}
