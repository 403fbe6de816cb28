package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Builds a {@link j} from a given {@link m}.
 *
 * @param <T> the first type parameter of the built {@link j}.
 * @param <Y> the second type parameter of the built {@link j}.
 */
public interface ModelLoaderFactory<T, Y> {
    /**
     * @param multiFactory the {@link m} to build from
     * @return a new {@link j}
     */
    @NonNull
    ModelLoader<T, Y> build(@NonNull MultiModelLoaderFactory multiFactory);
}
