/*
 * Creates the DetectionWorker on launch from the detection strategy module's state holder and the
 * schedule in the config, then passes the config on unchanged. dismiss and the network-change
 * subscriber forward to the worker and do nothing until a launch has created it.
 */
package com.netease.triton.modules.detection;

import static unnamed.ModuleSuidKeys.keyFactory;

import unnamed.ActionCallback;
import unnamed.BaseModule;
import unnamed.ConfigListener.ConfigSource;
import unnamed.ItemStateSource;
import unnamed.ModuleSuidKeys.SuidKeys;
import unnamed.NetworkChangeSubscriber;
import unnamed.Request2;
import unnamed.ResourceKey;
import unnamed.TritonConfig;

public class DetectionWorkerModule extends BaseModule<TritonConfig> implements ActionCallback {
    private DetectionWorker worker;

    //region -------------------ModuleBusiness--------------------
    @Override
    public void dismiss() {
        if (worker != null) {
            worker.forceDetectIfNeeded();
        }
    }

    @Override
    protected void onModuleLaunch(Request2 request, ConfigSource<TritonConfig> configSource) throws Exception {
        if (keyFactory.isDebugEnabled()) {
            keyFactory.info("[DetectionWorkerModule]onModuleLaunch...");
        }
        TritonConfig tritonConfig = configSource.getConfig();
        // getOrThrow makes the launch fail when the detection strategy module is not registered,
        // so that module must be launched first.
        ItemStateSource detectionStrategyModule = getServiceKeeperController().getOrThrow(SuidKeys.MODULE_DETECTION_STRATEGY);
        // Each launch builds a new worker, which starts the handler and binds the schedule to that
        // new worker.
        worker = new DetectionWorker(detectionStrategyModule.getStateHolder(),
                tritonConfig.getHttpDns());
        configSource.applyConfig(request, tritonConfig);
    }

    /**
     * On a network change it cancels any pending detection and forces a new one through the
     * worker.
     */
    private NetworkChangeSubscriber networkChangeSubscriber = new NetworkChangeSubscriber() {
        @Override
        public void onNetworkChanged() {
            if (keyFactory.isDebugEnabled()) {
                keyFactory.info("[DetectionWorkerModule]networkChangeSubscriber received");
            }

            if (worker != null) {
                worker.onNetworkChange();
            }
        }
    };

    //endregion

    @Override
    protected ResourceKey getModuleKey() {
        return SuidKeys.MODULE_DETECTION_WORKER;
    }
}
