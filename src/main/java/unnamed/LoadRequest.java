package unnamed;

import androidx.annotation.NonNull;

/**
 * Id of an observable service, whose subscribers receive values of type Emit.
 */
public class LoadRequest<Emit> extends UniqueId<ContentLoader> {

    public LoadRequest() {
        super();
    }

    public LoadRequest(@NonNull String uniqueId) {
        super(uniqueId);
    }

    public LoadRequest(@NonNull String uniqueId, ViewScope viewScope) {
        super(uniqueId, viewScope);
    }

    @Override
    public ServiceUniqueId getServiceCreator() {
        return ServiceUniqueId.OBSERVABLE_SERVICE_UNIQUE_ID;
    }
}
