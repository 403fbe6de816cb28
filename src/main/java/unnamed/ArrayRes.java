/*
 * Holds int identifiers for array resources, one constant per name; the class is final with a
 * private constructor, so it is only read through its static fields and never instantiated.
 */
package unnamed;

public final class ArrayRes {
    public static final int autoCloseTimeText = 2130903041;
    public static final int autoCloseTimeValue = 2130903042;
    public static final int com_google_android_gms_fonts_certs = 2130903043;
    public static final int com_google_android_gms_fonts_certs_dev = 2130903044;
    public static final int com_google_android_gms_fonts_certs_prod = 2130903045;
    public static final int common_progressArray = 2130903046;
    public static final int constellations = 2130903047;
    public static final int hybrid_process_array = 2130903053;
    public static final int weekInfo = 2130903056;

    private ArrayRes() {
    }
}
