/*
 * Request task with a Void result, so start emits null, the only value Void can hold.
 */
package unnamed;

public class VoidRequestTask extends RequestTask<Void, NetworkChangeSubscriber> {
    public VoidRequestTask(LoadRequest<Void> loadRequest) {
        super(loadRequest);
    }

    public void start() {
        emit(null);
    }
}
