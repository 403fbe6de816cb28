/*
 * Holds the current network detection status for other modules and callers. On launch it builds a
 * TimeoutPolicy from the configured connect timeout, with a provider that always yields unknown,
 * and seeds it with unknown. It then subscribes to detection results, which overwrite the status,
 * and to network changes, which clear it.
 */
package com.netease.triton.modules.networkstatus;

import static unnamed.ModuleSuidKeys.keyFactory;

import unnamed.BaseModule;
import unnamed.DetectionResultProvider;
import unnamed.Emitter;
import unnamed.ModuleLauncher.ConfigSource;
import unnamed.ModuleSuidKeys.SuidKeys;
import unnamed.NetworkChangeSubscriber;
import unnamed.NetworkDetectionStatus;
import unnamed.ProxyServiceClient;
import unnamed.Request2;
import unnamed.ResultProvider;
import unnamed.SingleItemHolder;
import unnamed.TimeoutPolicy;
import unnamed.TritonConfig;

/**
 * 网络状态模块，为各模块以及外部服务提供网络状态。
 * 监听网络变化时重置为未知，并监听检测事件进行网络状态更新。
 *
 */
public class NetworkStatusModule extends BaseModule<TritonConfig>
    implements DetectionResultProvider {
  /**
   * 网络状态结果，初始为未知
   */
  protected SingleItemHolder<NetworkDetectionStatus> statusCache;

  /**
   * Runs on network change and dereferences statusCache, so it must not fire before onModuleLaunch
   * has built it.
   */
  NetworkChangeSubscriber resetListener = new NetworkChangeSubscriber() {
    @Override
    public void onNetworkChanged() {
      statusCache.clear();
    }
  };

  Emitter<NetworkDetectionStatus> detectionListener = new Emitter<NetworkDetectionStatus>() {
    @Override
    public void emit(NetworkDetectionStatus result) {
      updateNetworkStatus(result);
    }
  };

  @Override
  protected void onModuleLaunch(
      Request2 request,
      ConfigSource<TritonConfig> configSource) throws Exception {
    if (keyFactory.isDebugEnabled()) {
      keyFactory.info("[NetworkStatusModule]onModuleLaunch...");
    }
    final TritonConfig config = configSource.getConfig();
    // statusCache is created before the seed update and before either subscription; both listeners
    // use it and would otherwise hit a null field.
    statusCache = new TimeoutPolicy<>(config.getConnectTimeout(), new ResultProvider<NetworkDetectionStatus>() {
      @Override
      public NetworkDetectionStatus call() {
        if (keyFactory.isDebugEnabled()) {
          keyFactory.info("[NetworkStatusModule]Reset NetworkStatus to UNKNOWN.");
        }
        // Whenever the policy asks its provider for a value, the status therefore reads as unknown
        // until a detection result is set.
        return NetworkDetectionStatus.unknown;
      }
    });

    updateNetworkStatus(NetworkDetectionStatus.unknown);

    getServiceKeeperController().accepts(SuidKeys.OBSERVABLE_DETECTION_RESULT, detectionListener);
    getServiceKeeperController().accepts(SuidKeys.OBSERVABLE_NETWORK_MONITOR, resetListener);

    // The config is applied last, after the status and both subscriptions are in place.
    configSource.applyConfig(request, config);
  }

  /**
   * 更新网络状态
   */
  protected void updateNetworkStatus(NetworkDetectionStatus result) {
    if (keyFactory.isDebugEnabled()) {
      keyFactory.info("[NetworkStatusModule]updateNetworkStatus, networkDetectionResult: " + result);
    }
    statusCache.set(result);
  }

  @Override
  public NetworkDetectionStatus getDetectionResult() {
    return statusCache.get();
  }

  @Override
  protected ProxyServiceClient getServiceClient() {
    return SuidKeys.MODULE_NETWORK_STATUS;
  }

}
