package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class UserStrings {

    private UserStrings() {
    }

    public static final int account_captchSendSuccess = 0x7f11003d;
    public static final int account_captchaSendFailed = 0x7f110042;
    public static final int account_captchaVerifyError = 0x7f110044;
    public static final int account_phoneRegistered = 0x7f11008b;
    public static final int user_sms_error = 0x7f1106d2;
}
