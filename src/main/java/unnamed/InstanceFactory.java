/*
 * Provider that hands back the same instance on every get(); the public of() factory rejects a
 * null instance through a precondition check before wrapping it.
 */
package unnamed;

public final class InstanceFactory<T> implements TypedProvider<T>, ValueProvider6<T> {

    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> TypedProvider<T> of(T instance) {
        return new InstanceFactory<>(Preconditions3.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }

    private static final InstanceFactory<Object> NULL_FACTORY = new InstanceFactory<>(null);
}
