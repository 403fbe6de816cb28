/*
 * Keeps key-value pairs within a size budget and evicts the least recently used ones once the
 * running total exceeds it. The LinkedHashMap uses access order, so get and put move an entry to
 * the end and the first entry is the next one evicted. The total is the sum of sizeOf over stored
 * values; put adds to it, and remove, replacement and trimming subtract from it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<T, Y> {
  private final Map<T, Y> map = new LinkedHashMap<>(100, 0.75F, true);
  private final long initialMaxSize;
  private long maxSize;
  private long size;

  public LruCache2(long size) {
    this.initialMaxSize = size;
    this.maxSize = size;
  }

  @Nullable
  public synchronized Y put(@NonNull T key, @Nullable Y item) {
    // An item as large as the whole budget is never stored. With the default sizeOf of 1 and a
    // maxSize of 1, every put ends here, reports the new item through entryRemoved, returns null
    // and keeps any old value.
    long itemSize = (long)this.sizeOf(item);
    if (itemSize >= this.maxSize) {
      this.entryRemoved(key, item);
      return null;
    } else {
      if (item != null) {
        this.size += itemSize;
      }

      Y result = this.map.put(key, item);
      if (result != null) {
        this.size -= (long)this.sizeOf(result);
        // Putting a value equal to the one already stored under the key does not report it as
        // removed.
        if (!result.equals(item)) {
          this.entryRemoved(key, result);
        }
      }

      this.trimToMaxSize();
      return result;
    }
  }

  @Nullable
  public synchronized Y remove(@NonNull T key) {
    Y value = this.map.remove(key);
    if (value != null) {
      this.size -= (long)this.sizeOf(value);
    }

    return value;
  }

  protected synchronized void trimToSize(long size) {
    while(true) {
      // Takes entries from the head until the total fits; with the default size of 1, a limit of 3
      // and 5 entries, the two oldest are removed.
      if (this.size <= size) {
        break;
      }

      // The first entry of the access-ordered map is the least recently used one.
      Iterator<Map.Entry<T, Y>> iterator = this.map.entrySet().iterator();
      Map.Entry<T, Y> toRemove = iterator.next();
      Y value = toRemove.getValue();
      this.size -= (long)this.sizeOf(value);
      T key = toRemove.getKey();
      iterator.remove();
      this.entryRemoved(key, value);
    }

  }

  private void trimToMaxSize() {
    this.trimToSize(this.maxSize);
  }

  public void evictAll() {
    this.trimToSize(0L);
  }

  @Nullable
  public synchronized Y get(@NonNull T key) {
    return this.map.get(key);
  }

  public synchronized long getMaxSize() {
    return this.maxSize;
  }

  /**
   * The default weight of 1 makes maxSize an entry count. An override must return the same number
   * for an item every time, because the total is adjusted by calling sizeOf again on removal.
   */
  protected int sizeOf(@Nullable Y item) {
    return 1;
  }

  protected void entryRemoved(@NonNull T key, @Nullable Y oldValue) {
  }
}
