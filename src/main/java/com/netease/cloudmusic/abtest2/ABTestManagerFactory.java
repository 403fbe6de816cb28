/*
 * Builds the shared A/B test manager: stores the Libra switch in ABTestManagerImpl.DISABLE_LIBRA,
 * initialises the ABTestManagerImpl instance with the application and its process id, adds both
 * code lists from ABTestCodeRegistry, then registers it with ServiceFacade as IABTestManager and
 * returns it.
 */
package com.netease.cloudmusic.abtest2;

import com.netease.cloudmusic.common.ApplicationWrapper;

import unnamed.ABTestCodeRegistry;
import unnamed.ServiceFacade;

/**
 * Create & Init ABTestManager
 */
public class ABTestManagerFactory {
    public static IABTestManager createManager(boolean disableLibra) {
        //设置是否禁用Libra
        ABTestManagerImpl.DISABLE_LIBRA = disableLibra;
        IABTestManager abTestManager = ABTestManagerImpl.getInstance();
        abTestManager.init(ApplicationWrapper.getInstance(), ApplicationWrapper.getInstance().getProcessId());
        abTestManager.addABTestCodes(ABTestCodeRegistry.collectFirstEntries(), ABTestCodeRegistry.collectSecondEntries());
        ServiceFacade.registerService(IABTestManager.class, abTestManager);
        return abTestManager;
    }

    /**
     * 如果未设置,默认禁用Libra实验组
     */
    public static IABTestManager createDefaultManager() {
        return createManager(true);
    }
}
