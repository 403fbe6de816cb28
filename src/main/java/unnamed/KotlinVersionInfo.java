package unnamed;

import androidx.annotation.Nullable;

/**
 * <p>Provides a way to get a Kotlin version string if it is available.</p>
 */
public final class KotlinVersionInfo {
    /**
     * Returns a Kotlin version string or {@code null} if it can't be provided.
     *
     * @return Kotlin version string or null if unknown.
     */
    @Nullable
    public static String getKotlinVersion() {
        // NoClassDefFoundError is thrown when the Kotlin runtime is not on the classpath; in that
        // case no version is reported.
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError exception) {
            return null;
        }
    }

    /**
     * Static access only; no instances.
     */
    private KotlinVersionInfo() {}
}
