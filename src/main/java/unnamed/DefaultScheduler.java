package unnamed;

import com.google.android.datatransport.runtime.k;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class DefaultScheduler implements TransportListener {
   private static final Logger LOG = Logger.getLogger(com.google.android.datatransport.runtime.p.class.getName());
   private final Executor executor;
   private final BackendRegistry backendRegistry;
   private final TransportCallback workScheduler;
   private final EventStore eventStore;
   private final SequentialExecutor sequentialExecutor;

   public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, TransportCallback workScheduler, EventStore eventStore, SequentialExecutor sequentialExecutor) {
      this.executor = executor;
      this.backendRegistry = backendRegistry;
      this.workScheduler = workScheduler;
      this.eventStore = eventStore;
      this.sequentialExecutor = sequentialExecutor;
   }

   /**
    * The event is stored first and workScheduler is told afterwards, so it only hears about events
    * already persisted. The null return value exists only to fit the value-returning lambda.
    */
   private Object persistEvent(k transportContext, com.google.android.datatransport.runtime.f event) {
      this.eventStore.persist(transportContext, event);
      this.workScheduler.onSent(transportContext, 1);
      return null;
   }

   private void scheduleEvent(k transportContext, ErrorCallback2 callback, com.google.android.datatransport.runtime.f event) {
      try {
         EventEncoder backend = this.backendRegistry.get(transportContext.b());
         if (backend != null) {
            com.google.android.datatransport.runtime.f transformed = backend.transform(event);
            this.sequentialExecutor.execute(() -> {
               return this.persistEvent(transportContext, transformed);
            });
            // A null error is given once the persist task has been queued. It can arrive before
            // the event is actually stored.
            callback.onError(null);
         } else {
            // An unregistered backend leaves the event unpersisted, and the callback gets an
            // IllegalArgumentException.
            String message = String.format("Transport backend '%s' is not registered", transportContext.b());
            LOG.warning(message);
            callback.onError(new IllegalArgumentException(message));
         }
      } catch (Exception e) {
         LOG.warning("Error scheduling event " + e.getMessage());
         callback.onError(e);
      }

   }

   @Override
   public void send(k transportContext, com.google.android.datatransport.runtime.f event, ErrorCallback2 callback) {
      // This returns at once. Backend lookup and transform run on executor, and persistence is
      // handed on to sequentialExecutor.
      this.executor.execute(() -> {
         this.scheduleEvent(transportContext, callback, event);
      });
   }
}
