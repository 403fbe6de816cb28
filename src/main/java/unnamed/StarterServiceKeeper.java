package unnamed;

/**
 * The ServiceKeeper of starter services, keyed by the ServiceProvider2 each starter serves; a
 * starter is found by its service's name.
 */
public class StarterServiceKeeper extends AbstractServiceRegistry<ServiceProvider2, StarterProvider> {
}
