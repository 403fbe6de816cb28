/*
 * Lifecycle2 contract giving a required SKCSerial, an optional EditorPluginDelegate, and
 * registration and removal of ServiceListener instances.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;
import com.netease.android.extension.servicekeeper.service.ipc.tx.EditorPluginDelegate;

public interface ServiceIpcChannel extends Lifecycle2 {
    @NonNull
    SKCSerial getSerial();

    @Nullable
    EditorPluginDelegate getDescriptor();

    void addServiceKeeper(ServiceListener serviceKeeper);

    void removeServiceKeeper(ServiceListener serviceKeeper);
}
