package unnamed;

/**
 * Supplies instances of T to the generated factories of the screens' components; each get() may
 * give a new instance or a cached one, as the provider decides.
 */
public interface Provider2<T> extends javax.inject.Provider<T> {
    @Override
    T get();
}
