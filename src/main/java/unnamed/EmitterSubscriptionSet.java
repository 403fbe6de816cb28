package unnamed;

import androidx.annotation.NonNull;

/**
 * @param <Emit> published type
 * @param <Subscriber> the subscriber class
 */
public interface EmitterSubscriptionSet<Emit, Subscriber extends Emitter<Emit>> extends ServiceHandle<LoadRequest<Emit>> {
    /**
     * Adds a subscriber.
     * @param subscriber the subscriber
     */
    boolean addSubscriber(@NonNull Subscriber subscriber);

    /**
     * Removes a subscriber.
     * @param subscriber the subscriber
     */
    boolean removeSubscriber(@NonNull Subscriber subscriber);

}
