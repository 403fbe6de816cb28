package unnamed;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.List;

/**
 * Instances of every implementation registered for an interface.
 */
public class ServiceLoaders {

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> List<T> loadAll(@NonNull Class<? extends T> clazz) {
        return (List<T>) (List<?>) ServiceLoader.load(clazz).getAll();
    }
}
