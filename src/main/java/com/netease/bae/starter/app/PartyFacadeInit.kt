package com.netease.bae.starter.app

import com.netease.init.InitTask
import unnamed.PartyFacade
import unnamed.TabType

class PartyFacadeInit : InitTask() {
    /**
     * Not run in these three process types, in every tab scope.
     */
    override fun excludedProcessTypes(): List<Int?>? = listOf(5,
        17, 18)

    override fun processType(): TabType = TabType.ALL

    override fun init() {
        PartyFacade.initParty()
    }

    override val name: String get() = "PartyFacadeInit"
}
