/*
 * Holds int resource ids as static constants in a class that cannot be instantiated.
 */
package unnamed;

public final class ResourceIds2 {
    public static final int autoCloseTimeText = 0x7f030001;
    public static final int autoCloseTimeValue = 0x7f030002;
    public static final int com_google_android_gms_fonts_certs = 0x7f030003;
    public static final int com_google_android_gms_fonts_certs_dev = 0x7f030004;
    public static final int com_google_android_gms_fonts_certs_prod = 0x7f030005;
    public static final int common_progressArray = 0x7f030006;
    public static final int constellations = 0x7f030007;
    public static final int hybrid_process_array = 0x7f03000d;
    /**
     * This field is assigned in the static initializer, so unlike the others it is not a
     * compile-time constant and cannot serve as a switch case label.
     */
    public static final int room_translate;
    public static final int weekInfo = 0x7f030010;

    static {
        room_translate = 0x7f03000e;
    }

    private ResourceIds2() {
    }
}
