package unnamed;

/**
 * Provides methods to ascertain the Java specification version on which we are currently running.
 */
public final class JavaVersion {

    /**
     * Java version of the running VM.
     */
    private static final int javaVersion = detectJavaVersion();

    /**
     * Reads and parses the {@code java.version} system property.
     *
     * @return major version number, Java 1.x to x
     */
    private static int detectJavaVersion() {
        // Runs once, while the class loads; the result is cached in javaVersion.
        return parseVersionString(System.getProperty("java.version"));
    }

    /**
     * default Java6/7 version
     */
    private static final int Java6Or7 = 6;

    /**
     * Keeps the digits before the first non-digit, e.g. "17-ea" gives 17. With no leading digit,
     * parseInt fails and -1 is returned.
     */
    private static int parseLeadingDigits(final String value) {
        try {
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < value.length(); i++) {
                final char ch = value.charAt(i);
                if (Character.isDigit(ch)) {
                    sb.append(ch);
                } else {
                    break;
                }
            }
            return Integer.parseInt(sb.toString());
        } catch (final NumberFormatException ex) {
            return -1;
        }
    }

    /**
     * Parses a Java version string, first as dotted version, then by its leading digits.
     *
     * @return major version number, Java 1.x to x, otherwise {@link #Java6Or7} if parse error.
     */
    static int parseVersionString(final String str) {
        // Examples: "1.8.0_292" gives 8 and "11.0.2" gives 11. "17-ea" fails here and falls back
        // to leading digits, giving 17.
        int result = parseDottedVersion(str);
        if (result == -1) {
            result = parseLeadingDigits(str);
        }

        // Reached only when both parsers fail, e.g. "abc", and then 6 is returned.
        if (result == -1) {
            result = Java6Or7;
        }
        return result;
    }

    private static int parseDottedVersion(final String version) {
        try {
            // Splits on dots and underscores, so an update suffix such as "_292" becomes its own
            // token.
            final String[] versionTokens = version.split("[._]");
            final int firstVersionToken = Integer.parseInt(versionTokens[0]);
            // Old "1.x" strings keep the major version in the second token; "1" alone is returned
            // as 1.
            if (firstVersionToken == 1 && versionTokens.length > 1) {
                return Integer.parseInt(versionTokens[1]);
            } else {
                return firstVersionToken;
            }
        } catch (final NumberFormatException ex) {
            return -1;
        }
    }

    private JavaVersion() {
    }

    /**
     * Returns this vm version
     *
     * @return the javaVersion
     */
    public static int getJavaVersion() {
        return javaVersion;
    }

    /**
     * Returns true if and only if the current JVM is running using a Java specification version of 9 or later.
     *
     * @return true if running under Java standard version 9 or later, otherwise false.
     */
    public static boolean isJava9OrLater() {
        // Compares against the value cached at class load, so later property changes are not seen.
        return javaVersion >= 9;
    }

}
