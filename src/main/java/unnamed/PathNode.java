/*
 * One step in a path through nested values, linked to its parent and printed as a JSONPath-style
 * string.
 */
package unnamed;

import java.lang.reflect.Type;

public class  PathNode {

    public Type  type;
    public final PathNode parent;
    public Object value;
    public final Object   key;

    private transient String pathString;

    public PathNode(PathNode parent, Object value, Object key) {
        this.parent = parent;
        this.value = value;
        this.key = key;
    }

    @Override
    public String toString() {
        // The string is built once and cached. Integer keys use brackets and others use a dot, so
        // the root, then key a, then index 0 prints $.a[0].
        if (pathString == null) {
            if (parent == null) {
                pathString = "$";
            } else if (key instanceof Integer) {
                pathString = parent.toString() + "[" + key + "]";
            } else {
                pathString = parent.toString() + "." + key;
            }
        }

        return pathString;
    }
}
