/*
 * Holds a single static int counter, shared process-wide, starting at zero.
 */
package unnamed;

public class CounterHolder {

    public static int count = 0;
}
