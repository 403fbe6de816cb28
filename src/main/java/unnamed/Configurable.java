package unnamed;

import androidx.annotation.NonNull;

/**
 * Implementations add or change entries in the given registry.
 */
public interface Configurable {
    /**
     * 概述：编码注册
     *
     * @param encoderRegistry the {@link EncoderRegistry} to manipulate.
     */
    void configure(@NonNull EncoderRegistry<?> encoderRegistry);
}
