/*
 * Exposes one long time value for whatever item implements it.
 */
package unnamed;

public interface TimestampedItem {
    long getTime();
}
