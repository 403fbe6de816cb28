/*
 * Keeps a set of subscribers and passes each emitted value to each of them in turn, on the thread
 * that calls emit.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A local observable service: each value emitted goes to every subscriber it holds.
 */
public class RequestTask<Emit, Subscriber extends Emitter<Emit>> extends AbstractUniqueService<LoadRequest<Emit>>
        implements EmitterSubscriptionSet<Emit, Subscriber> {

    /**
     * A copy-on-write set: adding a subscriber twice keeps one and returns false, and an emit loop
     * runs over the members present when it began.
     */
    protected final Set<Subscriber> subscribers = new CopyOnWriteArraySet<>();

    public RequestTask(@NonNull LoadRequest<Emit> request) {
        super(request);
    }

    @Override
    public boolean addSubscriber(@NonNull Subscriber subscriber) {
        return subscribers.add(subscriber);
    }

    @Override
    public boolean removeSubscriber(@NonNull Subscriber subscriber) {
        return subscribers.remove(subscriber);
    }

    public void emit(Emit item) {
        for (Subscriber subscriber : subscribers) {
            subscriber.emit(item);
        }
    }
}
