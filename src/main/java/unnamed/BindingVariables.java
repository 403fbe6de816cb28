package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class BindingVariables {

    private BindingVariables() {
    }

    public static final int _all = 0;
    public static final int checked = 33;
    public static final int clickListener = 37;
    public static final int content = 42;
    public static final int gameCenterShow = 75;
    public static final int label = 105;
    public static final int meta = 118;
    public static final int nickname = 126;
    public static final int personParty = 141;
    public static final int personTags = 142;
    public static final int personViewModel = 143;
    public static final int room = 171;
    public static final int selected = 184;
    public static final int subtitle = 205;
    public static final int text = 215;
    public static final int title = 219;
    public static final int visitor = 244;
}
