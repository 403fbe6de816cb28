/*
 * Exposes the shared image decode options from ImageImpl under a second static name and holds no
 * state of its own.
 */
package unnamed;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.netease.cloudmusic.core.image.ImageImpl;

/**
 * @deprecated 直接使用 {@link ImageImpl#DECODE_OPTIONS}
 */
@Deprecated
public final class DecodeOptionsHolder {

    public static final ImageDecodeOptions decodeOptions = ImageImpl.DECODE_OPTIONS;

}
