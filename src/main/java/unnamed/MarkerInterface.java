package unnamed;

/**
 * Marks a handler class that is made anew for each route it serves instead of being shared
 * through SingletonPool (see UrlUtils2.isNotMarkedInterface).
 */
public interface MarkerInterface {
}
