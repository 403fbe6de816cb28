/*
 * Immutable holder pairing two Class objects with an int size; it defines no equals or hashCode,
 * so instances compare by identity.
 */
package unnamed;

public class ClassPairKey {

    public final Class<?> firstType;
    public final Class<?> secondType;
    public final int size;

    public ClassPairKey(final Class<?> firstType, final Class<?> secondType, final int size) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.size = size;
    }

}
