package unnamed;

/**
 * Holds animation resource ids, one int constant per name. Every number has type byte 0x01; a name
 * has the same number here as in every other animation id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class EnterAnimResources {

    private EnterAnimResources() {
    }

    public static final int imagebrowse_zoom_in = 0x7f01003c;
}
