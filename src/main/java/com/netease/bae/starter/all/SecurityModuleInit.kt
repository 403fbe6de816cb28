package com.netease.bae.starter.all

import com.netease.init.InitTask
import unnamed.SecuritySetup
import unnamed.TabType

class SecurityModuleInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return arrayListOf(5, 17, 18)
    }

    override fun init() {
        // Passes true and an empty callback object, so every ISecurityTokenCallback member keeps
        // its default.
        SecuritySetup.initSecurity(true, object : ISecurityTokenCallback {})
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() = "SecurityModuleInit"

}
