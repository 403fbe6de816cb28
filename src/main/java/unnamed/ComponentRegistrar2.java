package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Base for Glide component registration. The default registers nothing, so subclasses override it
 * only to add components.
 */
public abstract class ComponentRegistrar2 {
    /**
     *
     * @param ctx 给定的context
     * @param glide 给定的Glide
     * @param register 给定的ComponentRegistry
     */
    public void registerComponents(@NonNull Context ctx, @NonNull Glide glide, @NonNull com.bumptech.glide.Registry register) {
        // Default empty impl.
    }
}
