package unnamed;

/**
 * Global mutable strings, null until assigned. There is no synchronization.
 */
public class ConfigValues {
    public static String configValueA;

    public static String configValueB;

    public static String configValueC;

    /** The ditto source of requests made from the play side. */
    public static final String PLAY_SOURCE = "play";

    /** Where images saved from the play side go. */
    public static String galleryDir = QaStorageKeys.galleryDir;
}
