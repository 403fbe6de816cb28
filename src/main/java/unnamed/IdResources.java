package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class IdResources {

    private IdResources() {
    }

    public static final int appLogo = 0x7f0a007f;
    public static final int bucketName = 0x7f0a011a;
    public static final int camera = 0x7f0a0128;
    public static final int check = 0x7f0a0154;
    public static final int checkImage = 0x7f0a0156;
    public static final int checkText = 0x7f0a0157;
    public static final int count = 0x7f0a01c0;
    public static final int currentVersion = 0x7f0a01dd;
    public static final int empyt_view = 0x7f0a0264;
    public static final int image = 0x7f0a03a5;
    public static final int imgAcceptAll = 0x7f0a03c0;
    public static final int info = 0x7f0a03de;
    public static final int line = 0x7f0a044a;
    public static final int mask = 0x7f0a0492;
    public static final int micOffBtnContainer = 0x7f0a04d4;
    public static final int picture = 0x7f0a060a;
    public static final int pictureList = 0x7f0a060c;
    public static final int recyclerView = 0x7f0a0670;
    public static final int toolbar = 0x7f0a07f9;
}
