/*
 * Source2 extension that also exposes its items as a set of Encoding values.
 */
package unnamed;

import java.util.Set;

public interface ItemSource extends Source2 {
    Set<Encoding> getItems();
}
