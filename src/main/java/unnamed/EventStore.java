package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import java.io.Closeable;

/**
 * An interface used to store and load the persisted representation of a transport context and an event.
 *
 */
@WorkerThread
public interface EventStore extends Closeable {

    /**
     * Loads persisted events for the given transport context from the store.
     *
     * @param transportContext The context to load events for.
     * @return The loaded events.
     */
    Iterable<PersistedEvent> loadBatch(TransportContext transportContext);

    /**
     * Persist the event in the event store.
     *
     * @param transportContext The context to store the event for.
     * @param event            The event to persist.
     * @return Persisted event item representation.
     */
    @Nullable
    PersistedEvent persist(TransportContext transportContext, EventInternal event);

    /**
     * Handles a batch of persisted events.
     *
     * @param events The persisted events.
     */
    void recordSuccess(Iterable<PersistedEvent> events);

    /**
     * Cleans up the stored data.
     */
    int cleanUp();

    /**
     * Records the next call time for the transport context.
     *
     * @param transportContext The context to record the time for.
     * @param triggerInMillis  The time in milliseconds.
     */
    void recordNextCallTime(TransportContext transportContext, long triggerInMillis);

    /**
     * Returns transport contexts known to the event store.
     */
    Iterable<TransportContext> loadActiveContexts();

    /**
     * Gets the next callable time for a {@link TransportContext}.
     */
    long getNextCallTime(TransportContext transportContext);

    /**
     * Checks the store for the given transport context.
     *
     * @param transportContext The transport context to check.
     */
    boolean hasPendingEventsFor(TransportContext transportContext);

    /**
     * Records a failure for the given persisted events.
     */
    void recordFailure(Iterable<PersistedEvent> persistedEvents);
}
