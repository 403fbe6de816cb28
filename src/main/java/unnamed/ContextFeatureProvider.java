/*
 * Interface for a feature that reports its availability and title for a given Context.
 */
package unnamed;

import android.content.Context;

public interface ContextFeatureProvider {
    boolean isAvailable(Context context);

    String getTitle(Context context);
}
