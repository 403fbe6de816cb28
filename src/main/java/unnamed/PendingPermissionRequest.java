package unnamed;

/**
 * A permission request that waits on the user: a rationale hands it on as a Cancellable, so
 * starting it asks for the permission again (proceed), cancelling reports a denial, and grant
 * delivers the result once the permission is held.
 */
public interface PendingPermissionRequest extends Cancellable {

    void proceed();

    void grant();

    @Override
    default void start() {
        proceed();
    }
}
