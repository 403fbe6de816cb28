package unnamed;

/**
 * Holds drawable resource ids, one int constant per name. Every number has type byte 0x08; a name
 * has the same number here as in every other drawable id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ShareDrawableIds {

    private ShareDrawableIds() {
    }

    public static final int icon_share_facebook = 0x7f0803c6;
    public static final int icon_share_instagram = 0x7f0803c8;
    public static final int icon_share_messenger = 0x7f0803c9;
    public static final int icon_share_twitter = 0x7f0803ca;
    public static final int icon_share_whatsapp = 0x7f0803cb;
}
