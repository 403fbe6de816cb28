package unnamed;

/**
 * Implementations fill the injectable fields of the given instance.
 */
public interface Autowirable {

    /**
     * @param instance who's fields need to autowired.
     */
    void autowire(Object instance);
}
