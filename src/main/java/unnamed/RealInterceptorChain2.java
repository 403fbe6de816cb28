/*
 * Walks a list of ConfigListener handlers in order. Each call builds the chain for the next index,
 * carrying the new config, and hands that chain to the current handler.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class RealInterceptorChain2<Config> implements ConfigListener.ConfigSource<Config> {
    private List<ConfigListener<Config>> interceptors;
    private int index;
    @NonNull
    private Config config;

    public RealInterceptorChain2(List<ConfigListener<Config>> interceptors, int index, @NonNull Config config) {
        this.interceptors = interceptors;
        this.index = index;
        this.config = config;

    }

    @Override
    public void applyConfig(Request2 request, @NonNull Config newConfig) throws Exception {
        // Past the last handler the call returns without effect, which ends the chain.
        if (index >= interceptors.size()) return;
        RealInterceptorChain2 next = new RealInterceptorChain2<>(interceptors, index+1, newConfig);
        interceptors.get(index).onConfigRequested(request, next);
    }

    @NonNull
    @Override
    public Config getConfig() {
        return config;
    }
}
