/*
 * Collects overlapping pairs among boxes stored in a SlotTable. insert, tryInsert and remove keep
 * a queue of entry indices, and emitPairs queries the table once for each queued index. The table
 * calls test back for each candidate, and test records the pair in a reusable array with the
 * smaller index first. emitPairs then sorts the pairs and hands each distinct one to a listener.
 * test depends on currentIndex, which emitPairs sets to the entry being queried.
 */
package unnamed;

import java.util.Arrays;

public class EdgeCollector implements IntPredicate {
    private final SlotTable boundaries;
    /**
     * Index of the entry being queried in emitPairs; it starts at -1.
     */
    private int currentIndex;
    private int pairCapacity;
    private int pairCount;
    private IntPair3[] pairs;
    /**
     * Net count of entries added by insert minus those removed.
     */
    private int pendingCount;
    private int intCapacity;
    private int intCount;
    private int[] ints;

    public EdgeCollector(SlotTable slotTable) {
        this.pendingCount = 0;
        this.pairCapacity = 16;
        this.pairCount = 0;
        // Every slot is filled with an IntPair3 up front, so test can overwrite fields without
        // allocating.
        this.pairs = new IntPair3[16];
        for (int i = 0; i < this.pairCapacity; i++) {
            this.pairs[i] = new IntPair3();
        }
        this.intCapacity = 16;
        this.intCount = 0;
        this.ints = new int[16];
        this.boundaries = slotTable;
        this.currentIndex = -1;
    }

    public final int insert(Bounds bounds, Object obj) {
        int indexOfEntry = this.boundaries.indexOfEntry(bounds, obj);
        this.pendingCount++;
        pushInt(indexOfEntry);
        return indexOfEntry;
    }

    public final void remove(int i) {
        // Marks queued copies of i as -1 before the slot is freed, so emitPairs does not query a
        // removed entry.
        invalidate(i);
        this.pendingCount--;
        this.boundaries.removeAt(i);
    }

    @Override
    public final boolean test(int i) {
        // An entry always meets itself in its own query; that match is skipped without recording a
        // pair.
        if (i == this.currentIndex) {
            return true;
        }
        // Doubles the capacity, for example from 16 to 32, copies the old objects and fills the
        // new half with fresh pairs.
        if (this.pairCount == this.pairCapacity) {
            IntPair3[] intPairArr = this.pairs;
            this.pairCapacity *= 2;
            this.pairs = new IntPair3[this.pairCapacity];
            System.arraycopy(intPairArr, 0, this.pairs, 0, intPairArr.length);
            for (int length = intPairArr.length; length < this.pairCapacity; length++) {
                this.pairs[length] = new IntPair3();
            }
        }
        // pairs are stored with the smaller index first
        if (i < this.currentIndex) {
            this.pairs[this.pairCount].major = i;
            this.pairs[this.pairCount].minor = this.currentIndex;
        } else {
            this.pairs[this.pairCount].major = this.currentIndex;
            this.pairs[this.pairCount].minor = i;
        }
        this.pairCount++;
        return true;
    }

    public final void tryInsert(int i, Bounds bounds, Vec2 vec2) {
        // The index is queued only when fillEntry reports true.
        if (this.boundaries.fillEntry(i, bounds, vec2)) {
            pushInt(i);
        }
    }

    public boolean overlaps(int proxyA, int proxyB) {
        Bounds boundsA = this.boundaries.getEntry(proxyA);
        Bounds boundsB = this.boundaries.getEntry(proxyB);
        // Each ternary is the sign of a difference, so this is true when B.min ≤ A.max and A.min ≤
        // B.max on both axes, and boxes that only touch count. Example on x: A spans 0 to 1 and B
        // spans 1 to 2, giving 1−1=0 and 0−2=−2, both ≤ 0.
        return ((boundsB.min.x - boundsA.max.x) > 0.0f ? 1 : ((boundsB.min.x - boundsA.max.x) == 0.0f ? 0 : -1)) <= 0 && ((boundsB.min.y - boundsA.max.y) > 0.0f ? 1 : ((boundsB.min.y - boundsA.max.y) == 0.0f ? 0 : -1)) <= 0 && ((boundsA.min.x - boundsB.max.x) > 0.0f ? 1 : ((boundsA.min.x - boundsB.max.x) == 0.0f ? 0 : -1)) <= 0 && ((boundsA.min.y - boundsB.max.y) > 0.0f ? 1 : ((boundsA.min.y - boundsB.max.y) == 0.0f ? 0 : -1)) <= 0;
    }

    public Object getItem(int i) {
        return this.boundaries.getItem(i);
    }

    protected final void invalidate(int i) {
        // intCount stays the same; the -1 entries remain in the queue until emitPairs skips them
        // and resets the count.
        for (int i2 = 0; i2 < this.intCount; i2++) {
            if (this.ints[i2] == i) {
                this.ints[i2] = -1;
            }
        }
    }

    protected final void pushInt(int i) {
        // When the queue is full it doubles and the queued values are copied over.
        if (this.intCount == this.intCapacity) {
            int[] iArr = this.ints;
            this.intCapacity *= 2;
            this.ints = new int[this.intCapacity];
            System.arraycopy(iArr, 0, this.ints, 0, iArr.length);
        }
        this.ints[this.intCount] = i;
        this.intCount++;
    }

    public final void emitPairs(ResultPairListener resultPairListener) {
        IntPair3 nextPair;
        // Pairs from the previous call are discarded.
        this.pairCount = 0;
        for (int i = 0; i < this.intCount; i++) {
            this.currentIndex = this.ints[i];
            if (this.currentIndex != -1) {
                // Queries with this entry's own bounds; each overlap calls back into test.
                this.boundaries.bindEntry(this, this.boundaries.getEntry(this.currentIndex));
            }
        }
        this.intCount = 0;
        // Because test stores the smaller index first, a pair found from both of its entries gives
        // two equal records; the loop below relies on the sort placing them next to each other.
        Arrays.sort(this.pairs, 0, this.pairCount);
        int index = 0;
        // report each distinct pair once, skipping sorted duplicates
        while (index < this.pairCount) {
            IntPair3 pair = this.pairs[index];
            resultPairListener.onResult(this.boundaries.getItem(pair.major), this.boundaries.getItem(pair.minor));
            do {
                index++;
                if (index >= this.pairCount) {
                    break;
                }
                nextPair = this.pairs[index];
            } while (nextPair.major == pair.major && nextPair.minor == pair.minor);
        }
    }
}
