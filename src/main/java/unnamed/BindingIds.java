/*
 * Gives each data-binding variable name a fixed int id. Bindings such as
 * BizPartyChatChildTextMsgHolderBinding compare the id passed to setVariable against these
 * constants.
 */
package unnamed;

/**
 * Holds data-binding variable ids, one int constant per name: a binding's setVariable takes one of
 * these, and _all marks every field of a bound object changed. A name has the same number in every
 * binding id class.
 */
public final class BindingIds {

    /**
     * The private constructor keeps the class a holder of constants with no instances.
     */
    private BindingIds() {
    }

    /**
     * _all and all share 0, so either one signals that every field changed rather than one
     * property.
     */
    public static final int _all = 0;
    public static final int all = 0;
    public static final int backgroundImageUrl = 15;
    public static final int badgeText = 17;
    public static final int bottom = 25;
    /**
     * Gaps in the numbering, such as 28 between 25 and 29, belong to names of other id classes,
     * such as bucket in BindingKeys.
     */
    public static final int caption = 29;
    public static final int clickHandler = 36;
    /**
     * clickListener is 37 here and also in BindingKeys, BindingVariables and BindingVariables2, so
     * a comparison with 37 succeeds whichever class supplied the constant.
     */
    public static final int clickListener = 37;
    public static final int closeSkeleton = 38;
    /**
     * BizPartyChatChildTextMsgHolderBinding uses content, 42, in both setVariable and
     * notifyPropertyChanged, and BindingVariables also gives content 42.
     */
    public static final int content = 42;
    public static final int contentText = 43;
    public static final int coverUrl = 47;
    public static final int cpInfo = 48;
    public static final int description = 50;
    public static final int displayName = 52;
    public static final int dressup = 53;
    public static final int enabled = 58;
    public static final int familyMember = 64;
    public static final int flipperMeta = 71;
    public static final int gift = 79;
    public static final int groundInfo = 81;
    public static final int headerViewModel = 84;
    public static final int headerVm = 86;
    public static final int info = 92;
    public static final int isBomb = 97;
    public static final int isBottomVisible = 98;
    public static final int loading = 110;
    public static final int member = 115;
    public static final int micVm = 121;
    public static final int name = 124;
    public static final int nickname = 126;
    public static final int note = 128;
    public static final int notify = 130;
    public static final int onClick = 131;
    public static final int online = 133;
    public static final int pendantViewModel = 139;
    public static final int pkInfo = 146;
    public static final int pkUiInfo = 147;
    public static final int privacySettings = 155;
    public static final int profile = 157;
    public static final int ratio = 161;
    public static final int renderMeta = 164;
    public static final int rewardCount = 167;
    public static final int roomDetail = 172;
    public static final int roomDetailViewModel = 173;
    public static final int roomInfo = 174;
    public static final int roomNewUser = 176;
    public static final int scale = 179;
    /**
     * selected is 184 in BindingKeys and BindingVariables as well.
     */
    public static final int selected = 184;
    public static final int showDto = 192;
    public static final int stateMeta = 199;
    public static final int subtitle = 205;
    public static final int summary = 206;
    public static final int syncViewModel = 207;
    public static final int tagText = 209;
    public static final int teamMessage = 213;
    public static final int text = 215;
    public static final int title = 219;
    public static final int userIds = 229;
    public static final int value = 231;
    public static final int viewModel = 238;
    public static final int visible = 242;
    public static final int visibleFlag = 243;
}
