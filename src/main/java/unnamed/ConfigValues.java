package unnamed;

/**
 * Global mutable strings, null until assigned. There is no synchronization.
 */
public class ConfigValues {
    public static String configValueA;

    public static String configValueB;

    public static String configValueC;
}
