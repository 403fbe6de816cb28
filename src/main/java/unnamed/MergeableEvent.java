/*
 * Base for events that can coalesce: merge accepts another event only when it has exactly the same
 * class and the subclass's canMerge approves it, then keeps the larger of the two values.
 */
package unnamed;

public abstract class MergeableEvent {
    protected long value;

    protected abstract boolean canMerge(MergeableEvent mergeableEvent);

    public abstract void apply(MessageListener2 messageListener);

    public abstract long getDuration();

    public long getValue() {
        return this.value;
    }

    public boolean merge(MergeableEvent next) {
        if (next.getClass() != getClass()) {
            return false;
        }
        if (!canMerge(next)) {
            return false;
        }
        this.value = Math.max(this.value, next.value);
        return true;
    }
}
