/*
 * Sink that logs a tag with any number of arguments.
 */
package unnamed;

public interface LogWriter {
    void log(final String tag, final Object... args);
}
