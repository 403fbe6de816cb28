package com.netease.bae.starter.app

import com.netease.bae.user.UserModule
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.ProfileServiceRegistry

class UserFacadeMainInit : InitTask() {

    override fun init() {
        val application = StartupManager.application
        UserModule.init(application)

        // Profile services are registered after UserModule.init, so the module is already set up.
        ProfileServiceRegistry.register()
    }

    override val name: String get() = "UserFacadeMainInit"
}
