package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ResourceKeys {

    private ResourceKeys() {
    }

    public static final int birthdayFormat = 0x7f1100c8;
    public static final int common_cancel = 0x7f110205;
    public static final int common_notification_request = 0x7f110272;
    public static final int common_ok = 0x7f110273;
    public static final int copyToClipboard = 0x7f1102bf;
    public static final int copyToClipboardFail = 0x7f1102c0;
    public static final int directlyCity = 0x7f1102cf;
    public static final int fileProviderSuffix = 0x7f110349;
    public static final int justNow = 0x7f1103bf;
    public static final int loadFailClick = 0x7f110402;
    public static final int loading = 0x7f110404;
    public static final int monthDayFormat = 0x7f1105a2;
    public static final int monthDayFormatWithDash = 0x7f1105a3;
    public static final int noData = 0x7f1105e2;
    public static final int noMoreData = 0x7f1105e3;
    public static final int otherFloatLyricSettingHintWhenOpenFail = 0x7f1105fa;
    public static final int rcmdTrackRecent = 0x7f110643;
    public static final int settingActivityNotFoundException = 0x7f11068d;
    public static final int specialRegion = 0x7f1106a0;
    public static final int timeFormatMin = 0x7f1106b8;
    public static final int timeFormatMonthDay = 0x7f1106b9;
    public static final int timeLabel = 0x7f1106bb;
    public static final int todayFormat = 0x7f1106be;
    public static final int tomorrowFormat = 0x7f1106bf;
    public static final int yearMonthDayFormat = 0x7f11076d;
    public static final int yearMonthDayFormatWithAnyThing = 0x7f11076f;
    public static final int yearMonthDayFormatWithDash = 0x7f110770;
    public static final int yearMonthDayFormatWithDot = 0x7f110771;
    public static final int yearMonthFormat = 0x7f110772;
    public static final int yesterday = 0x7f110773;
}
