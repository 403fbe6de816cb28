package unnamed;

/**
 * The build's own number, set when the app is built; VersionUtils appends it to the version name.
 * A build made without one carries "0".
 */
public final class BuildInfo {
    public static String buildVersion = "0";

    /** The api domain of release builds, and the default one of debug builds. */
    public static String releaseDomain = ServerConfig.apiHost;
    public static String debugDomain = ServerConfig.qaHost;

    private BuildInfo() {
    }
}
