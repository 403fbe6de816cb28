package unnamed;

/**
 * Hears the lifecycle of a service-keeper scope (see DelegatingController).
 */
public interface ControllerListener {

    void onStarted();

    void onIPCAttached();

    void onIPCDetached();

    void onStopped();
}
