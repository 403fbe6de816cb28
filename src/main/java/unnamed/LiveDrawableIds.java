package unnamed;

/**
 * Holds drawable resource ids, one int constant per name. Every number has type byte 0x08; a name
 * has the same number here as in every other drawable id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LiveDrawableIds {

    private LiveDrawableIds() {
    }

    public static final int icon_party_pk_entrance_bubble_accept = 0x7f080370;
    public static final int icon_party_pk_entrance_bubble_accept_new = 0x7f080371;
}
