/*
 * Builds EventDispatcher objects from nine injected providers. get asks every provider for a value
 * on each call and passes them, in constructor order, to newInstance. newInstance then constructs
 * a new dispatcher, so each get returns a distinct dispatcher whatever the providers hand back.
 * create is a static shortcut for the constructor.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class EventDispatcherFactory implements TypedProvider<EventDispatcher> {
  private final Provider2<Context> contextProvider;

  private final Provider2<EventConfig> configProvider;

  private final Provider2<EventStore> networkProvider;

  private final Provider2<TransportCallback> clockProvider;

  private final Provider2<Executor> executorProvider;

  private final Provider2<EventScheduler> schedulerProvider;

  private final Provider2<TimestampedItem> primaryItemProvider;

  private final Provider2<TimestampedItem> secondaryItemProvider;

  private final Provider2<EventTransport> transportProvider;

  /**
   * Only stores the providers; none is queried until get is called.
   */
  public EventDispatcherFactory(Provider2<Context> contextProvider,
      Provider2<EventConfig> configProvider, Provider2<EventStore> networkProvider,
      Provider2<TransportCallback> clockProvider, Provider2<Executor> executorProvider,
      Provider2<EventScheduler> schedulerProvider, Provider2<TimestampedItem> primaryItemProvider,
      Provider2<TimestampedItem> secondaryItemProvider, Provider2<EventTransport> transportProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.networkProvider = networkProvider;
    this.clockProvider = clockProvider;
    this.executorProvider = executorProvider;
    this.schedulerProvider = schedulerProvider;
    this.primaryItemProvider = primaryItemProvider;
    this.secondaryItemProvider = secondaryItemProvider;
    this.transportProvider = transportProvider;
  }

  public static EventDispatcherFactory create(Provider2<Context> contextProvider,
      Provider2<EventConfig> configProvider, Provider2<EventStore> networkProvider,
      Provider2<TransportCallback> clockProvider, Provider2<Executor> executorProvider,
      Provider2<EventScheduler> schedulerProvider, Provider2<TimestampedItem> primaryItemProvider,
      Provider2<TimestampedItem> secondaryItemProvider, Provider2<EventTransport> transportProvider) {
    return new EventDispatcherFactory(contextProvider, configProvider, networkProvider, clockProvider, executorProvider, schedulerProvider, primaryItemProvider, secondaryItemProvider, transportProvider);
  }

  /**
   * Lets callers that already hold all nine values build a dispatcher without going through
   * providers.
   */
  public static EventDispatcher newInstance(Context context, EventConfig config,
      EventStore eventStore, TransportCallback transportCallback,
      Executor executor, EventScheduler scheduler, TimestampedItem primaryItem,
      TimestampedItem secondaryItem, EventTransport transport) {
    return new EventDispatcher(context, config, eventStore, transportCallback, executor, scheduler, primaryItem, secondaryItem, transport);
  }

  @Override
  public EventDispatcher get() {
    // Argument order must match newInstance's parameter list; the two TimestampedItem providers
    // share a type, so swapping them here would still compile but give the dispatcher its items
    // the wrong way round.
    return newInstance(contextProvider.get(), configProvider.get(), networkProvider.get(), clockProvider.get(), executorProvider.get(), schedulerProvider.get(), primaryItemProvider.get(), secondaryItemProvider.get(), transportProvider.get());
  }
}
