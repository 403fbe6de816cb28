package unnamed;

/**
 * An app-supplied ordering for resolved addresses, kept in the HTTP DNS options.
 */
public interface CustomSort {
}
