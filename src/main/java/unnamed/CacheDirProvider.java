package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Cache dir provider
 */
public interface CacheDirProvider {
    /**
     * @return available cache dir
     */
    @NonNull
    File getCacheDir();
}
