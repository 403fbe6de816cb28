/*
 * Takes an event for a transport context and stores it without blocking the caller. send passes
 * the work to the executor, and on that thread scheduleEvent looks up the backend by the context's
 * backend name and lets it decorate the event. It then persists the decorated event inside the
 * guard's critical section, where the event store writes it and the work scheduler is told about
 * the context. The callback then receives null on success, or an exception when no backend is
 * registered or a step throws.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class DefaultScheduler implements TransportListener {
   /**
    * Logs under the name of the library's TransportRuntime class rather than this one.
    */
   private static final Logger LOG = Logger.getLogger(com.google.android.datatransport.runtime.TransportRuntime.class.getName());
   private final Executor executor;
   private final BackendRegistry backendRegistry;
   private final TransportCallback workScheduler;
   private final EventStore eventStore;
   private final SynchronizationGuard sequentialExecutor;

   public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, TransportCallback workScheduler, EventStore eventStore, SynchronizationGuard sequentialExecutor) {
      this.executor = executor;
      this.backendRegistry = backendRegistry;
      this.workScheduler = workScheduler;
      this.eventStore = eventStore;
      this.sequentialExecutor = sequentialExecutor;
   }

   /**
    * Runs only inside the guard's critical section; it stores the event before calling onSent with
    * the context and 1, and returns null only because the guarded lambda must yield a value.
    */
   private Object persistEvent(TransportContext transportContext, EventInternal event) {
      this.eventStore.persist(transportContext, event);
      this.workScheduler.onSent(transportContext, 1);
      return null;
   }

   private void scheduleEvent(TransportContext transportContext, TransportScheduleCallback callback, EventInternal event) {
      try {
         // A null lookup means no backend is registered under that name; this is reported to the
         // callback as an IllegalArgumentException rather than thrown.
         TransportBackend backend = this.backendRegistry.get(transportContext.getBackendName());
         if (backend != null) {
            EventInternal transformed = backend.decorate(event);
            this.sequentialExecutor.runCriticalSection(() -> {
               return this.persistEvent(transportContext, transformed);
            });
            // A null error is given once the guarded persist has run, so the event is stored by then.
            callback.onSchedule(null);
         } else {
            String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
            LOG.warning(message);
            callback.onSchedule(new IllegalArgumentException(message));
         }
      } catch (Exception e) {
         LOG.warning("Error scheduling event " + e.getMessage());
         callback.onSchedule(e);
      }

   }

   @Override
   public void send(TransportContext transportContext, EventInternal event, TransportScheduleCallback callback) {
      // Returns at once; backend lookup, storage and the callback all run later inside the
      // executor's task.
      this.executor.execute(() -> {
         this.scheduleEvent(transportContext, callback, event);
      });
   }
}
