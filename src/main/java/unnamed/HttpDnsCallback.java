package unnamed;

/**
 * An app-supplied callback kept in the HTTP DNS options.
 */
public interface HttpDnsCallback {
}
