/*
 * Carries the shared pieces an image loader needs: the engine, the array pool, default options,
 * the listener list, per-resource transition options, two target factories and the logging
 * settings, all bound to the application context. The constructor stores each object it is given,
 * and the getters return those same references. getTranscoder adds a lookup that falls back from
 * an exact class to a supertype, and then to a shared default.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.engine.Engine;

import java.util.List;
import java.util.Map;

public class ImageLoaderContext extends ContextWrapper {

    private final ViewTargetFactory imageViewTargetFactory;
    private final ImageViewTargetFactory targetFactory;
    private final ImageOptions requestOptions;
    private final Map<Class<?>, com.bumptech.glide.TransitionOptions<?, ?>> transcoderFactories;
    private final List<ImageLoadListener<Object>> requestListeners;
    private final Engine engine;
    private final ArrayPool registry;
    private final boolean loggingEnabled;
    private final int logLevel;

    /**
     * Shared fallback that getTranscoder returns when no map entry matches the resource class; it
     * is package-visible so tests can compare against it.
     */
    @VisibleForTesting
    static final com.bumptech.glide.TransitionOptions<?, ?> DEFAULT_TRANSCODER_FACTORY = new DefaultTranscoderFactory<>();

    public ImageLoaderContext(@NonNull Context context,
                              @NonNull ArrayPool registry,
                              @NonNull ViewTargetFactory imageViewTargetFactory,
                              @NonNull ImageViewTargetFactory targetFactory,
                              @NonNull ImageOptions requestOptions,
                              @NonNull Map<Class<?>, com.bumptech.glide.TransitionOptions<?, ?>> transcoderFactories,
                              @NonNull List<ImageLoadListener<Object>> requestListeners,
                              @NonNull Engine engine,
                              boolean loggingEnabled,
                              int logLevel) {
        // Wraps the application context rather than the context that was passed in, so this object
        // does not hold on to whatever shorter-lived context the caller had.
        super(context.getApplicationContext());
        this.registry = registry;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.targetFactory = targetFactory;
        this.requestOptions = requestOptions;
        this.requestListeners = requestListeners;
        this.transcoderFactories = transcoderFactories;
        this.engine = engine;
        this.loggingEnabled = loggingEnabled;
        this.logLevel = logLevel;
    }

    /**
     * An exact key match wins first. Otherwise the loop checks every entry, and the last entry
     * whose key is a supertype of resourceClass is kept, because the loop never breaks; with
     * several supertype keys, the map's iteration order decides. For example, asking for
     * BitmapDrawable with only a Drawable key present returns the Drawable entry. The casts are
     * unchecked, so a wrongly typed map value shows up only where the result is used.
     */
    @NonNull
    public <T> com.bumptech.glide.TransitionOptions<?, T> getTranscoder(@NonNull Class<T> resourceClass) {
        com.bumptech.glide.TransitionOptions<?, T> result = (com.bumptech.glide.TransitionOptions<?, T>) transcoderFactories.get(resourceClass);
        if (result == null) {
            for (Map.Entry<Class<?>, com.bumptech.glide.TransitionOptions<?, ?>> entry : transcoderFactories.entrySet()) {
                if (entry.getKey().isAssignableFrom(resourceClass)) {
                    result = (com.bumptech.glide.TransitionOptions<?, T>) entry.getValue();
                }
            }
        }

        return result == null ? (com.bumptech.glide.TransitionOptions<?, T>) DEFAULT_TRANSCODER_FACTORY : result;
    }

    /**
     * Targets are built through targetFactory, not through the imageViewTargetFactory that
     * getImageViewTargetFactory returns.
     */
    @NonNull
    public <X> com.bumptech.glide.request.target.ViewTarget<ImageView, X> buildImageViewTarget(@NonNull ImageView imageView, @NonNull Class<X> clazz) {
        return targetFactory.buildTarget(imageView, clazz);
    }


    /**
     * Returns the ArrayPool that was passed to the constructor as registry.
     */
    @NonNull
    public ArrayPool getRegistry() {
        return registry;
    }

    public List<ImageLoadListener<Object>> getRequestListeners() {
        return requestListeners;
    }

    public ImageOptions getRequestOptions(){
        return requestOptions;
    }

    @NonNull
    public Engine getEngine() {
        return engine;
    }

    public int getLogLevel() {
        return logLevel;
    }


    @NonNull
    public ViewTargetFactory getImageViewTargetFactory() {
        return imageViewTargetFactory;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
