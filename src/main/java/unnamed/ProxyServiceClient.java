package unnamed;

import androidx.annotation.NonNull;

/**
 * UniqueId over ItemDataSource whose constructors forward to the superclass and whose
 * getServiceCreator returns PROXY_SERVICE_UNIQUE_ID.
 */
public class ProxyServiceClient<ProxyType> extends UniqueId<ItemDataSource> {

    public ProxyServiceClient() {
        super();
    }

    public ProxyServiceClient(@NonNull String uniqueId) {
        super(uniqueId);
    }

    public ProxyServiceClient(@NonNull String uniqueId, ViewScope viewScope) {
        super(uniqueId, viewScope);
    }

    @Override
    public ServiceUniqueId getServiceCreator(){
        return ServiceUniqueId.PROXY_SERVICE_UNIQUE_ID;
    }
}
