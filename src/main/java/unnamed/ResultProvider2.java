package unnamed;

/**
 * A provider for a result
 */
public interface ResultProvider2 {
    /**
     * @return result
     */
    Hasher getResult();
}
