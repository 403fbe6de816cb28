package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.c;

/**
 * Each get() builds a new c from the scheduler the provider currently returns.
 */
public final class JobSchedulerInitializerFactory implements TypedProvider<c> {
    private final Provider2<TimestampedItem> schedulerProvider;

    public JobSchedulerInitializerFactory(Provider2<TimestampedItem> schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

    public static c provideInitializer(TimestampedItem scheduler) {
        // Checks the result of createJobInfo against null, using the message given.
        return Preconditions.requireNonNullWithMessage(JobSchedulingUtils.createJobInfo(scheduler), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static JobSchedulerInitializerFactory create(Provider2<TimestampedItem> schedulerProvider) {
        return new JobSchedulerInitializerFactory(schedulerProvider);
    }

    @Override
    public c get() {
        return provideInitializer(schedulerProvider.get());
    }
}
