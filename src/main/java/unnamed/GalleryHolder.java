/*
 * Process-wide GalleryService slot; it reads null until something assigns it.
 */
package unnamed;

import com.netease.cloudmusic.core.gallery.GalleryService;

public class GalleryHolder {

    public static GalleryService gallery;

    public static GalleryService getGallery() {
        return gallery;
    }
}
