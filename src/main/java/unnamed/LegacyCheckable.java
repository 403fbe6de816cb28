/*
 * Deprecated interface with a single, also deprecated, boolean readiness query.
 */
package unnamed;

@Deprecated
public interface LegacyCheckable {

    @Deprecated
    boolean isReady();
}
