package unnamed;

/**
 * Holds string resource ids, one int constant per name. Every number has type byte 0x11; a name
 * has the same number here as in every other string id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class StringResources2 {

    private StringResources2() {
    }

    public static final int allPhoto = 0x7f1100ae;
    public static final int allVideo = 0x7f1100af;
    public static final int app_name = 0x7f1100b6;
    public static final int complete = 0x7f1102bc;
    public static final int fileNotExist = 0x7f110345;
    public static final int gifImage = 0x7f110359;
    public static final int illegalImageSizeFormat = 0x7f11038e;
    public static final int lyricVideoAnimImageTooLarge = 0x7f11040a;
    public static final int lyricVideoFileTooLarge = 0x7f11040b;
    public static final int noCameraApp = 0x7f1105e1;
    public static final int permission_permissionCamera = 0x7f11060b;
    public static final int permission_permissionRationaleHint = 0x7f110613;
    public static final int permission_permissionSdcard = 0x7f110617;
    public static final int send = 0x7f110688;
}
