/*
 * Registers the user module's services and then the profile service during startup, in every
 * process type except the two excluded. Both calls happen in this fixed order within one init.
 */
package com.netease.bae.starter.all

import com.netease.bae.user.UserModule
import com.netease.init.InitTask
import unnamed.ProfileServiceRegistry
import unnamed.TabType

internal class UserFacadeInit : InitTask() {

    override fun excludedProcessTypes(): List<Int?>? = listOf(5, 18)

    override fun init() {
        UserModule.registerServices()
        ProfileServiceRegistry.registerProfileService()
    }
    override val name = "UserFacadeInit"

    override fun processType(): TabType = TabType.ALL
}
