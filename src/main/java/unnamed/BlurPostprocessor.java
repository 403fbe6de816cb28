package unnamed;

import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.netease.cloudmusic.common.ApplicationWrapper;

/** Blurs a decoded image with the given radius (Fresco's blur post-processor). */
public class BlurPostprocessor extends BlurPostProcessor {

    public BlurPostprocessor(int blurRadius) {
        super(blurRadius, ApplicationWrapper.getInstance());
    }
}
