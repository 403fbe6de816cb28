/*
 * Holds a deprecated helper that returns null for any provider.
 */
package unnamed;

public final class LegacyStubs {
    @Deprecated
    public static Object[] getLegacyArray(PageLogProvider2 providerBuffer) {
        return null;
    }
}
