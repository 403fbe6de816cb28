package unnamed;

/**
 * Members injector, for injection into a class instance.
 */
public interface MembersInjector {

    /**
     * Perform members injection for the owner class object.
     * @param instance owner class instance
     */
    void inject(Object instance);
}
