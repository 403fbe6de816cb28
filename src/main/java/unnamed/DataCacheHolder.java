package unnamed;

/**
 * The score module's holder for collected speed data; created when the module starts.
 */
public class DataCacheHolder {
}
