package unnamed;

public abstract class JobSchedulingUtils {
  /**
   * Passes the item straight through and returns the default SchedulerConfig for its clock, with no checks of its own.
   */
  static com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig createJobInfo(TimestampedItem timestampedItem) {
    return com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.getDefault(
        timestampedItem::getTime);
  }
}
