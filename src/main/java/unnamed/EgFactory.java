/*
 * Builds DefaultScheduler objects from five providers: an Executor, a BackendRegistry, a
 * TransportCallback, an EventStore and a SynchronizationGuard. The constructor and create() only
 * store the providers, and nothing is resolved until get() is called. get() asks each provider for
 * its value and hands the five results to newInstance. newInstance runs the DefaultScheduler
 * constructor, so every get() call yields a new scheduler object.
 */
package unnamed;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

/**
 * Because it holds providers rather than instances, each dependency is resolved only when a
 * scheduler is requested.
 */
public final class EgFactory implements TypedProvider<DefaultScheduler> {
    private final Provider2<Executor> executorProvider;
    private final Provider2<BackendRegistry> backendRegistryProvider;
    private final Provider2<TransportCallback> transportCallbackProvider;
    private final Provider2<EventStore> eventStoreProvider;
    private final Provider2<SynchronizationGuard> guardProvider;

    public EgFactory(Provider2<Executor> executorProvider,
                     Provider2<BackendRegistry> backendRegistryProvider,
                     Provider2<TransportCallback> transportCallbackProvider,
                     Provider2<EventStore> eventStoreProvider,
                     Provider2<SynchronizationGuard> guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.transportCallbackProvider = transportCallbackProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public DefaultScheduler get() {
        // Each provider is read once per call, in argument order, and the five values go straight
        // to newInstance without any checks.
        return newInstance(
            this.executorProvider.get(),
            this.backendRegistryProvider.get(),
            this.transportCallbackProvider.get(),
            this.eventStoreProvider.get(),
            this.guardProvider.get());
    }

    public static EgFactory create(
            Provider2<Executor> executorProvider,
            Provider2<BackendRegistry> backendRegistryProvider,
            Provider2<TransportCallback> transportCallbackProvider,
            Provider2<EventStore> eventStoreProvider,
            Provider2<SynchronizationGuard> guardProvider) {
        // Does the same as the constructor and adds no caching, so two create() calls give two
        // independent factories.
        return new EgFactory(executorProvider, backendRegistryProvider, transportCallbackProvider, eventStoreProvider, guardProvider);
    }

    public static DefaultScheduler newInstance(
            Executor executor,
            BackendRegistry backendRegistry,
            TransportCallback transportCallback,
            EventStore eventStore,
            SynchronizationGuard guard) {
        return new DefaultScheduler(executor, backendRegistry, transportCallback, eventStore, guard);
    }
}
