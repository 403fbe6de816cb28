/*
 * Dependency-injection provider that creates the transport scheduler. It holds four providers, for
 * the context, event store, scheduler config and clock. get() resolves each one and passes the
 * results to provideJobScheduler, which delegates to JobSchedulingFactory.createScheduler. A null
 * result is rejected there rather than handed to the caller.
 */
package unnamed;

import android.content.Context;

public final class JobSchedulerFactory implements TypedProvider<TransportCallback > {
  private final Provider2<Context> contextProvider;

  private final Provider2<EventStore> dataProvider;

  private final Provider2<com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig> schedulerProvider;

  private final Provider2<TimestampedItem> clockProvider;

  public JobSchedulerFactory(
      Provider2<Context> contextProvider,
      Provider2<EventStore> dataProvider,
      Provider2<com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig> schedulerProvider,
      Provider2<TimestampedItem> clockProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.schedulerProvider = schedulerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TransportCallback  get() {
    // Each call resolves all four providers again and asks createScheduler for a scheduler, so
    // get() does no caching of its own.
    return provideJobScheduler(
        contextProvider.get(), dataProvider.get(), schedulerProvider.get(), clockProvider.get());
  }

  public static JobSchedulerFactory create(
      Provider2<Context> contextProvider,
      Provider2<EventStore> dataProvider,
      Provider2<com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig> schedulerProvider,
      Provider2<TimestampedItem> clockProvider) {
    return new JobSchedulerFactory(contextProvider, dataProvider, schedulerProvider, clockProvider);
  }

  public static TransportCallback  provideJobScheduler(
      Context context,
      EventStore data,
      com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig scheduler,
      TimestampedItem clock) {
    // A null from createScheduler raises an error carrying this message instead of being returned.
    return Preconditions.requireNonNullWithMessage(
        JobSchedulingFactory.createScheduler(context, data, scheduler, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
