/*
 * Takes the reporter from the loaded TritonConfig as the detection strategy. It registers an
 * EmitOperator under the detection-result key with the service keeper controller, then passes
 * itself to the strategy's accept. Each NetworkDetectionStatus given to onResult is re-emitted
 * through that operator. onResult therefore relies on onModuleLaunch having set eventBuffer.
 */
package unnamed;

public class DetectionStrategyModule extends BaseModule<TritonConfig> implements ItemStateSource, ResultListener {

    // 检测策略
    private ActionHandler strategy;

    private EmitOperator<NetworkDetectionStatus> eventBuffer;

    @Override
    protected void onModuleLaunch(Request2 configContext, ConfigListener.ConfigSource<TritonConfig> source) throws Exception {
        if (TritonConstants.LOGGER.isDebugEnabled()) {
            TritonConstants.LOGGER.info("[DetectionStrategyModule]onModuleLaunch...");
        }

        TritonConfig config = source.getConfig();

        strategy = config.getReporter();
        eventBuffer = new EmitOperator<>(TritonConstants.SuidKeys.OBSERVABLE_DETECTION_RESULT);
        // The operator is registered before accept, so it already exists if the strategy reports a
        // result during that call.
        getServiceKeeperController().register(eventBuffer);
        strategy.accept(this);

        source.applyConfig(configContext, config);
    }

    @Override
    public void onResult(NetworkDetectionStatus status) {
        eventBuffer.emit(status);
    }

    @Override
    public ActionHandler getStateHolder() {
        return strategy;
    }

    @Override
    protected ResourceKey getModuleKind() {
        return TritonConstants.SuidKeys.MODULE_DETECTION_STRATEGY;
    }
}
