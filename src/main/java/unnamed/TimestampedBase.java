/*
 * Base class giving subclasses a public, mutable long timestamp field.
 */
package unnamed;

public abstract class TimestampedBase {
    public long timestamp;
}
