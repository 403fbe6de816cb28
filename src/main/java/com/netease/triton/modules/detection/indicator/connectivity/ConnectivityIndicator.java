/*
 * Reports whether the device has a network connection, checking through NetworkUtil2 on the
 * helper's context and caching the answer in a TimeoutPolicy. execute ignores its argument and
 * returns the cached value, and reset clears the cache so the next execute checks again.
 */
package com.netease.triton.modules.detection.indicator.connectivity;

import static unnamed.ModuleSuidKeys.keyFactory;

import unnamed.ConsumableResolver;
import unnamed.ForwardingRequest;
import unnamed.NetworkUtil2;
import unnamed.ResultProvider;
import unnamed.TimeoutPolicy;
import unnamed.TritonHelper;

public class ConnectivityIndicator<ConsumerType extends ConsumableResolver> extends ForwardingRequest<ConsumerType, Boolean> {
    /**
     * The provider performs the actual connectivity check whenever the policy asks it for a value,
     * and logs the result in debug mode.
     */
    private TimeoutPolicy<Boolean> connectedCache = new TimeoutPolicy<>(new ResultProvider<Boolean>() {
        @Override
        public Boolean call() {
            boolean networkConnected = NetworkUtil2.isNetworkConnected(TritonHelper.getContext());
            if (keyFactory.isDebugEnabled()) {
                keyFactory.info("[ConnectivityIndicator]networkConnected: " + networkConnected);
            }
            return networkConnected;
        }
    });

    @Override
    public Boolean execute(ConsumerType consumerType) {
        if (keyFactory.isDebugEnabled()) {
            keyFactory.info("[ConnectivityIndicator]execute...");
        }

        return connectedCache.get();
    }

    @Override
    public void reset() {
        connectedCache.clear();
    }
}
