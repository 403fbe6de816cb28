package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LayoutResourceIds {

    private LayoutResourceIds() {
    }

    public static final int layout_person_detail_toolbar = 0x7f0d01b8;
}
