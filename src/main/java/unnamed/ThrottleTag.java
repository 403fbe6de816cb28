package unnamed;

/**
 * The tag that a request carries through OkHttp so that the throttle interceptor can find it:
 * whether it was cancelled or is still active, and whether it skips throttling (it does not,
 * unless it says so).
 */
public interface ThrottleTag<T> {

    default boolean isCancelled() {
        return false;
    }

    default boolean isActive() {
        return !isCancelled();
    }

    default boolean shouldSkipThrottle() {
        return false;
    }
}
