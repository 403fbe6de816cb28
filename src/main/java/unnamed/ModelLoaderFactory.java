package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.j;
import com.bumptech.glide.load.model.m;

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
    j<T, Y> build(@NonNull m multiFactory);
}
