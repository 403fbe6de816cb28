/*
 * Adapts a provider of TimestampedItem into a provider of SchedulerConfig by running each
 * scheduler through JobSchedulingUtils.createJobInfo.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

/**
 * Each get() builds a new SchedulerConfig from the scheduler the provider currently returns.
 */
public final class JobSchedulerInitializerFactory implements TypedProvider<SchedulerConfig> {
    private final Provider2<TimestampedItem> schedulerProvider;

    public JobSchedulerInitializerFactory(Provider2<TimestampedItem> schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

    public static SchedulerConfig provideInitializer(TimestampedItem scheduler) {
        // checkNotNull rejects a null result from createJobInfo, failing with the given message
        // instead of returning null.
        return com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(JobSchedulingUtils.createJobInfo(scheduler), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static JobSchedulerInitializerFactory create(Provider2<TimestampedItem> schedulerProvider) {
        // Same as the constructor: the provider is stored and is not called until get.
        return new JobSchedulerInitializerFactory(schedulerProvider);
    }

    @Override
    public SchedulerConfig get() {
        return provideInitializer(schedulerProvider.get());
    }
}
