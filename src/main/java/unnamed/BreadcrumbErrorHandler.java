/*
 * Callback that ignores the delivered event, which may be null, and only logs a warning through
 * the shared Logger.
 */
package unnamed;

import androidx.annotation.Nullable;

public class BreadcrumbErrorHandler implements MessageCallback {
    @Override
    public void onResult(@Nullable BreadcrumbEvent breadcrumbEvent) {
        Logger log = Logger.getInstance();
        log.warn("Could not register handler for breadcrumbs events.");
    }
}
