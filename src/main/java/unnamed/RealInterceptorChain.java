package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * One link of the teardown chain, the reverse of RealInterceptorChain2: applyConfig hands a chain
 * for index-1, built with newConfig, to the interceptor at index.
 */
public class RealInterceptorChain<Config> implements ConfigListener.ConfigSource<Config> {
    private List<ConfigListener<Config>> interceptors;
    private int index;
    @NonNull
    private Config config;

    public RealInterceptorChain(List<ConfigListener<Config>> interceptors, int index, @NonNull Config config) {
        this.interceptors = interceptors;
        this.index = index;
        this.config = config;
    }

    @Override
    public void applyConfig(Request2 request, @NonNull Config newConfig) throws Exception {
        // Before the first interceptor the call returns and nothing further is invoked.
        if (index < 0) return;
        RealInterceptorChain<Config> next = new RealInterceptorChain<>(interceptors, index - 1, newConfig);
        interceptors.get(index).onConfigUpdated(request, next);
    }

    @NonNull
    @Override
    public Config getConfig() {
        return config;
    }
}
