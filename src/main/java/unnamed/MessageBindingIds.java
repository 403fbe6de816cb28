package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class MessageBindingIds {

    private MessageBindingIds() {
    }

    public static final int _all = 0;
    public static final int all = 0;
    public static final int audioMessage = 9;
    public static final int clickHandler = 36;
    public static final int clickListener = 37;
    public static final int contact = 41;
    public static final int detailViewModel = 51;
    public static final int duration = 54;
    public static final int info = 92;
    public static final int matchMessage = 113;
    public static final int sessionMeta = 189;
    public static final int title = 219;
    public static final int translateMeta = 222;
    public static final int viewModel = 238;
    public static final int visible = 242;
}
