package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class MessageBR {

    private MessageBR() {
    }

    public static final int _all = 0;
    public static final int anyChange = 6;
    public static final int audioMessage = 9;
    public static final int breakMessage = 26;
    public static final int click = 34;
    public static final int clickListener = 37;
    public static final int content = 42;
    public static final int hint = 88;
    public static final int imageMessage = 90;
    public static final int inputMeta = 93;
    public static final int intimacyMeta = 95;
    public static final int label = 105;
    public static final int message = 117;
    public static final int meta = 118;
    public static final int msgViewModel = 123;
    public static final int onClickListener = 132;
    public static final int resourceMeta = 166;
    public static final int selected = 184;
    public static final int state = 198;
    public static final int subtitle = 205;
    public static final int text = 215;
    public static final int timestamp = 217;
    public static final int title = 219;
    public static final int uiState = 225;
    public static final int vchatViewModel = 232;
    public static final int viewMeta = 237;
    public static final int viewModel = 238;
    public static final int visible = 242;
}
