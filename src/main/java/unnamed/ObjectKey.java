/*
 * Wraps any non-null object as a cache key. Equality and hash come from the wrapped object, and
 * the disk-cache key is its toString encoded in CacheKey2.CHARSET.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey2 {

    private final Object object;

    public ObjectKey(@NonNull Object dat) {
        this.object = Preconditions.checkNotNull(dat);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) o;
            return this.object.equals(objectKey.object);
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Two objects that are equal but print differently give different disk keys.
        messageDigest.update(this.object.toString().getBytes(CacheKey2.CHARSET));
    }

    public int hashCode() {
        return this.object.hashCode();
    }

    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
