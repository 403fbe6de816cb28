package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

public class ImageViewTargetFactory {
    /**
     * Construct a {@link BitmapImageViewTarget} for {@link Bitmap} or a
     * {@link DrawableImageViewTarget} for any {@link Drawable} type, wrapping the given
     * {@link ImageView}, depending on the generic type {@code <Z>}.
     *
     * @param view The view to wrap.
     * @param clazz The type of resource that will be shown in the view.
     * @param <Z> The type of resource that will be shown in the view.
     */
    @NonNull
    public <Z> ViewTarget<ImageView, Z> buildTarget(
            @NonNull ImageView view, @NonNull Class<Z> clazz) {
        // Bitmap must match exactly, but any Drawable subclass is accepted, so a BitmapDrawable
        // request gets a DrawableImageViewTarget.
        if (Bitmap.class.equals(clazz)) {
            // The unchecked cast holds because Z is Bitmap here.
            return (ViewTarget<ImageView, Z>) new BitmapImageViewTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (ViewTarget<ImageView, Z>) new DrawableImageViewTarget(view);
        } else {
            // Any other resource type is rejected when the target is built.
            throw new IllegalArgumentException(
                    "Unhandled class: " + clazz + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
