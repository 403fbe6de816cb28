package unnamed;

/**
 * The build's own number, set when the app is built; VersionUtils appends it to the version name.
 * A build made without one carries "0".
 */
public final class BuildInfo {
    public static String buildVersion = "0";

    private BuildInfo() {
    }
}
