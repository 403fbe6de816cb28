/*
 * Holds a value together with a lock owned by an SKCSerial plus tag pair, with an optional timeout
 * after which another owner may take the lock. tryLock uses plain acquisition for a timeout of -1
 * and time-based acquisition otherwise. unlock releases the lock only for the matching owner, and
 * setValueAndReset swaps the value and clears the lock unconditionally.
 */
package unnamed;

import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;

public class LockItem <T> {

    private boolean locked = false;
    private T value;
    private SKCSerial owner;
    private String ownerTag;
    private int timeoutMillis;
    private long lockTimeMillis;

    /**
     * unlocked状态
     */
    public LockItem() {

    }

    /**
     * unlocked状态
     */
    public LockItem(T value) {
        this.value = value;
    }

    private boolean isOwner(SKCSerial owner, String ownerTag) {
        return ObjectHelper.equals(this.owner, owner)
                && ObjectHelper.equals(this.ownerTag, ownerTag);

    }

    private boolean isExpired() {
        // Unlocked and reset states have both times at 0, so this is true for them and
        // acquireOrRenew can take them. Example: a lock taken at t with 5000 ms counts as expired
        // from t+5000.
        return System.currentTimeMillis() >= lockTimeMillis + timeoutMillis;
    }

    private boolean acquireNew(SKCSerial owner, String ownerTag, int timeoutMillis) {
        if (locked) {
            // A held lock is re-entered only by the same owner and tag, and its timestamp is left
            // as it is.
            return isOwner(owner, ownerTag);
        } else {
            this.locked = true;
            this.owner = owner;
            this.ownerTag = ownerTag;
            this.timeoutMillis = timeoutMillis;
            this.lockTimeMillis = System.currentTimeMillis();
            return true;
        }
    }

    private boolean acquireOrRenew(SKCSerial owner, String ownerTag, int timeoutMillis) {
        // Before expiry only the current owner succeeds, and lockTimeMillis and timeoutMillis stay
        // unchanged, so the deadline does not move.
        if (!isExpired()) {
            return isOwner(owner, ownerTag);
        } else {
            this.locked = true;
            this.owner = owner;
            this.ownerTag = ownerTag;
            this.timeoutMillis = timeoutMillis;
            this.lockTimeMillis = System.currentTimeMillis();
            return true;
        }
    }

    /**
     * <pre>
     * a、
     * unlocked状态
     * acquireNew
     * b、
     * locked状态且isExpired
     * acquireOrRenew：新的持有者成功加锁
     * 状态仍然为locked
     * c、
     * locked状态且isOwner
     * acquireOrRenew：旧的持有者成功续期加锁（本质重新加锁）
     * 状态仍然为locked
     * d、
     * locked状态,非isOwer,非isExpired
     * acquireOrRenew：失败返回
     * 状态仍然为locked
     * </pre>
     */
    public synchronized boolean tryLock(SKCSerial owner, String ownerTag, int timeoutMillis) {
        // A null owner never acquires, whatever the lock state.
        if (owner == null) {
            return false;
        }
        // Example: owner A locks with 5000 ms at t; owner B calling at t+1000 gets false; B
        // calling at t+6000 takes over and becomes the owner.
        if (timeoutMillis == -1) {
            //a
            return acquireNew(owner, ownerTag, timeoutMillis);
        } else {
            //b或c
            //d
            return acquireOrRenew(owner, ownerTag, timeoutMillis);
        }
    }

    /**
     * 状态一定修改为unlocked状态
     */
    public LockItem<T> setValueAndReset(T value) {
        this.value = value;
        this.owner = null;
        this.ownerTag = null;
        this.timeoutMillis = 0;
        this.lockTimeMillis = 0;
        this.locked = false;
        return this;
    }

    /**
     * <pre>
     * locked且isOwner状态：本方法成功则状态为unlocked
     * 非isOwner状态：抛出运行时异常SecurityException
     * </pre>
     */
    public synchronized boolean unlock(SKCSerial owner, String ownerTag) {
        // A caller that does not match gets a SecurityException instead of false, so this method
        // only ever returns true.
        if (isOwner(owner, ownerTag)) {
            this.owner = null;
            this.timeoutMillis = 0;
            this.lockTimeMillis = 0;
            this.locked = false;
            return true;
        } else {
            throw new SecurityException("[LockItem]unlock fail, the lock owner[" + this.owner + ", " + this.ownerTag + "], actual[" + owner + ", " + ownerTag + "]");
        }
    }

}
