package com.netease.bae.starter.all

import com.netease.init.InitTask
import com.netease.cloudmusic.core.isecurity.IAntiSpam
import unnamed.initSecurity
import unnamed.TabType

class SecurityModuleInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return arrayListOf(5, 17, 18)
    }

    override fun init() {
        // Passes true and an empty anti-spam object, so every IAntiSpam member keeps its default.
        initSecurity(true, object : IAntiSpam {})
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() = "SecurityModuleInit"

}
