/*
 * Detection strategy that fills its executor chain when started and, on each run, walks that chain
 * in registration order until one executor reports true or the filter is interrupted. Once a task
 * config exists, connectivity and traffic-speed checks are registered. An APM check is added only
 * when the config has a logger. Ping and socket probes follow for the host list and the IP list,
 * each only if that list is non-empty. After each run the detection path is logged in debug mode.
 */
package unnamed;

import com.netease.triton.modules.detection.indicator.connectivity.ConnectivityIndicator;

import java.util.List;

/**
 * alpha环境使用的探测策略入口
 */
public class AlphaDetectionStrategy extends AbstractDetectionStrategy<Boolean> {

    private void registerDetectors() {
        TritonConfig config = TritonHelper.getFirstTask();
        // Without a task config start registers nothing, and later runs iterate the chain as it
        // already was.
        if (config == null) {
            return;
        }

        // 注册网络状态探测
        addExecutor(new ConnectivityHandler(new ConnectivityIndicator<>()));

        // 注册网络速度探测
        addExecutor(new TrafficSpeedEvaluator(new TrafficSpeedIndicator<>()));

        if (config.getLogger() != null) {
            // 注册apm探测
            addExecutor(new ApmTinyStrategy(new ApmIndicator<>()));
        }

        List<String> hostList = config.getHosts();
        boolean checkByHost = !CollectionUtils3.isEmpty(hostList);
        List<String> ipList = config.getIps();
        boolean checkByIp = !CollectionUtils3.isEmpty(ipList);
        // Ping probes take the ping interval and read timeout; socket probes take the retry
        // interval and the DNS timeout from the same config.
        int pingInterval = config.getPingInterval();
        int pingTimeout = config.getReadTimeout();
        int socketInterval = config.getRetryInterval();
        int socketTimeout = config.getDnsTimeout();
        // Order matters for the first-true chain: both ping probes sit before either socket probe,
        // and the host list comes before the IP list.
        if (checkByHost) {
            // ping
            addExecutor(new PingEvaluator(new RandomHostPingIndicator<>(hostList, new PingParams(), pingInterval, pingTimeout)));
        }
        if (checkByIp) {
            // ping
            addExecutor(new PingEvaluator(new RandomHostPingIndicator<>(ipList, new PingParams(), pingInterval, pingTimeout)));
        }
        if (checkByHost) {
            // socket
            addExecutor(new SocketQualityEvaluator(new RandomParamSocket<>(hostList, new SocketParams(), socketInterval, socketTimeout)));
        }
        if (checkByIp) {
            // socket
            addExecutor(new SocketQualityEvaluator(new RandomParamSocket<>(ipList, new SocketParams(), socketInterval, socketTimeout)));
        }
    }

    @Override
    protected void doExecute(ItemFilter itemFilter) {
        DetectionConsumable consumable = itemFilter.getConsumable();
        for (ChainedExecutor<ItemFilter, Boolean> executor : executors) {
            Boolean result = executor.execute(itemFilter);
            // A null result counts as not conclusive and the chain continues; true or an
            // interrupted filter stops it, so later executors do not run.
            if ((result != null && result) || itemFilter.isInterrupted()) {
                break;
            }
        }
        TaggedLogger logger = ModuleSuidKeys.keyFactory;
        // The detection path is concatenated only when debug logging is on.
        if (logger.isDebugEnabled()) {
            logger.info("[AlphaDetectionStrategy]executeStrategy, path: \n" + consumable.getDetectionPath());
        }
    }

    @Override
    public void start() {
        // start only registers executors; no detection runs here.
        registerDetectors();
    }
}
