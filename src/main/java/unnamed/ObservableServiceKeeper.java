/*
 * Looks up the EmitterSubscriptionSet registered for a request in the inherited registry, then
 * adds or removes an emitter on it; each method returns what the set reports.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * The ServiceKeeper of observable services: adds and removes the subscribers of the service
 * registered for a LoadRequest.
 */
public class ObservableServiceKeeper extends AbstractServiceRegistry<LoadRequest, EmitterSubscriptionSet> implements ContentLoader {

    @Override
    public <Emit> boolean accepts(@NonNull LoadRequest<Emit> request, @NonNull Emitter<Emit> emitter) {
        // An unknown request is logged and answered with false rather than thrown.
        EmitterSubscriptionSet service = findService(request);
        if (service == null) {
            ExtensionLogger.error("[ObservableServiceKeeper]subscribe, the service uniqueId " + request + " is not found !");
            return false;
        }
        return service.addSubscriber(emitter);
    }

    @Override
    public <Emit> boolean validate(@NonNull LoadRequest<Emit> request, @NonNull Emitter<Emit> emitter) throws ExtendedException {
        // Here an unknown request goes to getOrThrow under the action name "subscribe", and the
        // signature lets that throw ExtendedException.
        return getOrThrow(request, "subscribe").addSubscriber(emitter);
    }

    @Override
    public <Emit> boolean isSupported(@NonNull LoadRequest<Emit> request, @NonNull Emitter<Emit> emitter) {
        // Removes the emitter and returns false both when no service is registered and when the
        // set reports no removal, with nothing logged.
        EmitterSubscriptionSet service = findService(request);
        return service != null && service.removeSubscriber(emitter);
    }
}
