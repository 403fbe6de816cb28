/*
 * Holds a mutable minimum, maximum and current integer, and can copy all three from another
 * instance.
 */
package unnamed;

public class IntBounds {
    public int minimum = 1;
    public int maximum = 65535;
    public int current = 0;

    public void copyFrom(IntBounds ib) {
        minimum = ib.minimum;
        maximum = ib.maximum;
        current = ib.current;
    }
}
