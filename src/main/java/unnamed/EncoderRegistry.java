/*
 * Registers an ObjectEncoder for a class and returns the self-bounded registry type, so calls can
 * be chained.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {

    @NonNull
    <U> T registerEncoder(@NonNull Class<U> clazz, @NonNull ObjectEncoder<? super U> encoder);
}
