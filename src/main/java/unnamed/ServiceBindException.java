/*
 * Unchecked exception carrying a fixed message that binding to the service failed.
 */
package unnamed;

public final class ServiceBindException extends RuntimeException {
    public ServiceBindException() {
        super("Failed to bind to the service.");
    }
}
