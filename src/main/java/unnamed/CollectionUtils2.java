/*
 * Emptiness checks for collections and maps that treat a null argument as empty, so callers need
 * no separate null test.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Map;

public final class CollectionUtils2 {
    public static boolean isCollectionEmpty(@Nullable Collection list) {
        return  null == list || list.isEmpty();
    }

    public static boolean isMapEmpty(@Nullable Map map){
        return null == map || map.isEmpty();
    }
}
