package unnamed;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * The listener a drawee controller reports its image to; subclasses override the stages they need
 * (the final image, a failure) and the others do nothing.
 */
public class ImageControllerListener extends BaseControllerListener<ImageInfo> {
}
