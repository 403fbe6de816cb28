package com.netease.bae.starter.app

import com.netease.bae.user.UserModule
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.ProfileServiceRegistry

class UserFacadeMainInit : InitTask() {

    override fun init() {
        val application = StartupManager.application
        UserModule.initUrs(application)

        // Profile services are registered after UserModule.initUrs, so the module is already set up.
        ProfileServiceRegistry.registerProfileService()
    }

    override val name: String get() = "UserFacadeMainInit"
}
