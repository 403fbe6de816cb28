/*
 * Deprecated Glide hook: implementers register components on a Registry or configure a
 * GlideBuilder using the supplied global ModuleOptions.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface ImageLoaderModule {

    void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Registry registry);

    void registerComponentsWithOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder, @NonNull ModuleOptions globalOptions);
}
