/*
 * Ping indicator that chooses a random host from a fixed list each time it prepares ping
 * parameters. applyHost overrides the parent's hook and sets the chosen host on the parameters
 * passed in. When the list is empty it leaves those parameters as they are.
 */
package unnamed;

import com.netease.triton.modules.detection.indicator.ping.PingIndicator;

import java.util.List;

/**
 * ping 一组地址
 */
public class RandomHostPingIndicator<ConsumerType extends ConsumableResolver> extends PingIndicator<ConsumerType> {
    private List<String> hosts;

    public RandomHostPingIndicator(List<String> hosts, PingParams params, int times, int interval) {
        super(params, times, interval);
        this.hosts = hosts;
    }

    @Override
    protected PingParams applyHost(PingParams params) {
        // When CollectionUtils3.isEmpty reports the list empty, the parameters come back
        // untouched, with whatever host they already had.
        if (!CollectionUtils3.isEmpty(hosts)) {
            // nextInt(size) returns 0 to size-1, so with three hosts each index 0, 1 or 2 is
            // equally likely. A new pick is made on every call.
            String host = hosts.get(TritonHelper.RANDOM.nextInt(hosts.size()));
            // The caller's params object is mutated in place and also returned.
            params.setHost(host);
        }
        return params;
    }
}
