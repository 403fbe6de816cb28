package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class StringRes {

    private StringRes() {
    }

    public static final int failedForAccountException = 0x7f1102eb;
    public static final int foreignIp = 0x7f110353;
    public static final int highFrequencyErr = 0x7f110387;
    public static final int invalidWord = 0x7f1103b9;
    public static final int loginTimeout = 0x7f110406;
    public static final int netError = 0x7f1105ce;
    public static final int noNetwork = 0x7f1105e4;
    public static final int noRightAccorddingToSetting = 0x7f1105e7;
    public static final int notFound404 = 0x7f1105e9;
    public static final int playServerError = 0x7f11062c;
    public static final int radioDeleteHint = 0x7f11063f;
    public static final int radioUnderShelfHint = 0x7f110640;
    public static final int serverError = 0x7f11068b;
    public static final int serverErrorDetail = 0x7f11068c;
    public static final int sqliteOperationFailed = 0x7f1106a1;
    public static final int telecomOverFLow = 0x7f1106b3;
    public static final int telecomProxyFail = 0x7f1106b4;
    public static final int unknownErr = 0x7f1106c2;
}
