/*
 * Acts as a cache key that adds nothing to a disk cache digest. One shared instance is handed out,
 * and the private constructor stops any other from being built.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey2 {
    private static final EmptySignature INSTANCE = new EmptySignature();

    public static @NonNull EmptySignature getInstance() {
        return INSTANCE;
    }

    private EmptySignature() {
        // Do nothing.
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
