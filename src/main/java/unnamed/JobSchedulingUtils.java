package unnamed;

public abstract class JobSchedulingUtils {
  /**
   * Passes the item straight through and returns whatever f yields, with no checks of its own.
   */
  static com.google.android.datatransport.runtime.scheduling.jobscheduling.c createJobInfo(TimestampedItem timestampedItem) {
    return com.google.android.datatransport.runtime.scheduling.jobscheduling.c.f(
        timestampedItem);
  }
}
