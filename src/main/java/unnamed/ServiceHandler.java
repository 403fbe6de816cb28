/*
 * Fixes ServiceBase to IpcObservableService2 keys and their callback registry, passing the channel
 * straight to the base.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ServiceHandler extends ServiceBase<IpcObservableService2, ServiceCallbackRegistry<IpcObservableService2>> {

    public ServiceHandler(@NonNull ServiceIpcChannel channel) {
        super(channel);
    }

}
