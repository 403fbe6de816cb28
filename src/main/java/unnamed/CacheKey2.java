/*
 * Glide cache key contract: implementations feed their identity into a digest and define matching
 * equals and hashCode, using UTF-8.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey2 extends com.bumptech.glide.load.Key {

    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
