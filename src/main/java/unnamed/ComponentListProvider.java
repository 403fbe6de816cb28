/*
 * Supplies a list of Firebase components of any type.
 */
package unnamed;

import com.google.firebase.components.Component;

import java.util.List;

public interface ComponentListProvider {
    List<Component<?>> getComponents();
}
