/*
 * Unchecked exception that can carry an optional detail message; it has a fixed serialVersionUID.
 */
package unnamed;

public final class LoadException extends RuntimeException {

    private static final long serialVersionUID = 8517344746016032542L;

    public LoadException() {
        super();
    }

    public LoadException(String detailMessage) {
        super(detailMessage);
    }

}
