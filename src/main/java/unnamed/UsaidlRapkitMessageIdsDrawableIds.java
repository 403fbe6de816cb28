package unnamed;

/**
 * Holds drawable resource ids, one int constant per name. Every number has type byte 0x08; a name
 * has the same number here as in every other drawable id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class UsaidlRapkitMessageIdsDrawableIds {

    private UsaidlRapkitMessageIdsDrawableIds() {
    }

    public static final int icon_female_16 = 0x7f0802fd;
    public static final int icon_male_16 = 0x7f08033a;
}
