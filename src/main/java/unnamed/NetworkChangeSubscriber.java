package unnamed;

/**
 * Subscriber of the network monitor's observable service: each emit is one network change.
 */
public abstract class NetworkChangeSubscriber implements Emitter<Void> {

    @Override
    public void emit(Void item) {
        onNetworkChanged();
    }

    public abstract void onNetworkChanged();
}
