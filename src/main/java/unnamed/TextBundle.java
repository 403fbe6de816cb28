/*
 * Pairs a name with a string-to-string map. The map reference is kept and returned as given, so
 * changes made through it show in the bundle.
 */
package unnamed;

import java.util.Map;

public class TextBundle {
    private final String name;
    private final Map<String, String> values;

    public TextBundle(String name, Map<String, String> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getValues() {
        return values;
    }

}
