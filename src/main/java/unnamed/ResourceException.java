/*
 * Final checked exception with empty, message-only and cause-only constructors that pass straight
 * to Exception.
 */
package unnamed;

public final class ResourceException extends Exception {

    public ResourceException() {
    }

    public ResourceException(String detailMessage) {
        super(detailMessage);
    }

    public ResourceException(Throwable throwable) {
        super(throwable);
    }

}
