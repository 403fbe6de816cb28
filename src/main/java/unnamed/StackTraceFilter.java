package unnamed;

/**
 * Shortens a stack trace before it is recorded; returns the frames to keep.
 */
public interface StackTraceFilter {
    StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace);
}
