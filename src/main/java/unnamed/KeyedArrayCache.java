/*
 * Holds a private HashMap from Integer keys to Vec2 arrays.
 */
package unnamed;

import java.util.HashMap;

public class KeyedArrayCache {
    private final HashMap<Integer, Vec2[]> arrayCache = new HashMap<>();
}
