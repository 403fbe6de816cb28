/*
 * Installs the default custom-config setup with a CustomConfigCallback and a Pair2 of a fixed
 * string and the app version name. It then replaces the registered ICustomConfig with a
 * WrapperCustomConfig around it, so later ICustomConfig lookups return the wrapper. The task needs
 * permission and skips only process type 18.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.utils.AppVersionUtils
import com.netease.init.InitTask
import unnamed.CustomConfigInstaller
import unnamed.Pair2
import unnamed.ServiceFacade
import unnamed.TabType

class CustomConfigInit : InitTask() {

    override fun init() {
        CustomConfigInstaller.installDefault(
            CustomConfigCallback(),
            Pair2(
                "aqyoJZTR1tKq4Ajy",
                AppVersionUtils.getAppVersionName(
                    ApplicationWrapper.getInstance()))
        )
        // 对 ICustomConfig 进行包装
        val customConfig = ServiceFacade.getService(ICustomConfig::class.java)
        // The wrap reads whatever service exists after installDefault has returned. When the
        // lookup yields null, run is skipped and nothing is registered.
        customConfig?.run { ServiceFacade.registerService(ICustomConfig::class.java, WrapperCustomConfig(this)) }
    }

    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(18)
    }

    override val needsPermission: Boolean get() {
        return true
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() {
        return "CustomConfigInit"
    }
}
