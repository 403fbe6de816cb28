package com.netease.bae.starter.all

import com.netease.cloudmusic.abtest2.ABTestManagerFactory
import com.netease.init.InitTask
import unnamed.TabType

/**
 * Creates the A/B test manager and registers it as IABTestManager.
 */
class ABTestInit : InitTask() {

    override fun init() {
        ABTestManagerFactory.createDefaultManager()
    }

    override fun excludedProcessTypes(): List<Int?>? = listOf(5, 18)

    override fun processType(): TabType = TabType.ALL

    override val name: String get() = "ABTestInit"
}
