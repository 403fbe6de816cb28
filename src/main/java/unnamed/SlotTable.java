/*
 * Operations on an indexed set of entries described by Bounds: lookup, binding, filling at a
 * position and removal.
 */
package unnamed;

public interface SlotTable {
    int indexOfEntry(Bounds bounds, Object item);
    Object getItem(int id);
    void bindEntry(IntPredicate matchFn, Bounds bounds);
    Bounds getEntry(int idx);
    boolean fillEntry(int idx, Bounds bounds, Vec2 position);
    void removeAt(int idx);
}
