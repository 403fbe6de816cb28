/*
 * Null-safe emptiness check: a null collection and an empty one both return true.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Collection;

public final class CollectionUtils {

    public static boolean isNullOrEmpty(@Nullable Collection collection) {
        return collection == null || collection.isEmpty();
    }

}
