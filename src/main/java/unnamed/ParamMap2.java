/*
 * Wraps a parameter map in an unmodifiable view; the no-argument constructor uses an empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public class ParamMap2 {

    private final Map<String, Object> params;

    public ParamMap2() {
        this(Collections.<String, Object>emptyMap());
    }

    public ParamMap2(Map<String, Object> params) {
        // The unmodifiable view still reflects later changes made to the map that was passed in.
        this.params = Collections.unmodifiableMap(params);
    }
}
