/*
 * Holds an image's size, title, subtitle and path, all fixed at construction, plus a bitmap that
 * starts null and may be set or cleared later through setBitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ImageInfo3 {
    private final String title;

    private final String subtitle;

    private final int width;

    private final int height;
    /**
     * The only mutable field; it is null until setBitmap is called and may be reset to null, so
     * callers of getBitmap must check it.
     */
    @Nullable
    private Bitmap bitmap;
    private final String path;


    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ImageInfo3(
            int width,
            int height,
            String title,
            String subtitle,
            String path
    ) {
        this.width = width;
        this.height = height;
        this.title = title;
        this.subtitle = subtitle;
        this.path = path;
    }
    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }



    public String getPath() {
        return path;
    }


    public String getSubtitle() {
        return subtitle;
    }


    public int getHeight() {
        return height;
    }


    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
