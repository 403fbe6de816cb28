package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class GiftStrings {

    private GiftStrings() {
    }

    public static final int message_coinWorth = 0x7f1104a2;
}
