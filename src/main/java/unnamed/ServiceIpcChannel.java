package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;
import com.netease.android.extension.servicekeeper.service.ipc.tx.TransactionResult;

public interface ServiceIpcChannel extends Lifecycle2 {
    /**
     * The serial is always non-null, but the descriptor may be null and must be checked.
     */
    @NonNull
    SKCSerial getSerial();

    @Nullable
    TransactionResult getDescriptor();

    void addListener(ConsumeListener listener);

    void removeListener(ConsumeListener listener);
}
