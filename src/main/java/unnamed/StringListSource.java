/*
 * Supplies two string lists, a primary one and a secondary one.
 */
package unnamed;

import java.util.List;

public interface StringListSource {

    List<String> getPrimary();

    List<String> getSecondary();

}
