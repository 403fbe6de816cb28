/*
 * Callbacks a config consumer receives against a Request2 when a config is requested, updated,
 * applied, created or removed, plus onError with a possibly null ServiceChainNode. ConfigSource
 * pairs a non-null config with a way to apply it to a request.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 配置监听器
 *
 * @param <Config> 配置对象
 */

public interface ConfigListener<Config> {
    interface ConfigSource<Config> {
        @NonNull
        Config getConfig();

        void applyConfig(Request2 request, @NonNull Config mConfig) throws Exception;
    }

    void onConfigRequested(Request2 request, @NonNull ConfigSource<Config> configSourceWrapper) throws Exception;

    void onConfigUpdated(Request2 request, @NonNull ConfigSource<Config> configSourceWrapper) throws Exception;

    void onConfigApplied(Request2 request, @NonNull Config newConfig) throws Exception;

    void onConfigCreated(Request2 request, @NonNull Config mConfig) throws Exception;

    void onConfigRemoved(Request2 request, @NonNull Config removedConfig) throws Exception;

    void onError(@Nullable ServiceChainNode serviceChainNode);

}
