package unnamed;

/**
 * Turns an adapter item into the data that its view holder binds.
 */
public interface ItemTransformer {
    Object transform(Object item);
}
