package unnamed;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Adds no behaviour. It fixes the emitter type to IpcRouteEmitter over the same Emit.
 */
public class ParcelableEmitterAdapter<Emit extends Parcelable> extends IpcObservableService<Emit, IpcRouteEmitter<Emit>> {

    public ParcelableEmitterAdapter(@NonNull IpcObservableService2<Emit> emitter) {
        super(emitter);
    }
}
