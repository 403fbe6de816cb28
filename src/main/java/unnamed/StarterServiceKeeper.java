package unnamed;

/**
 * Fixes the type arguments of AbstractServiceRegistry to Object and StarterProvider and adds no
 * members.
 */
public class StarterServiceRegistry extends AbstractServiceRegistry<Object, StarterProvider> {
}
