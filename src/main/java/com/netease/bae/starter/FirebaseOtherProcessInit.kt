/*
 * Startup task that initializes FirebaseApp with the startup application in the OTHER process
 * type. It skips process types 5, 17 and 18, the same list that FaceBookInit excludes.
 */
package com.netease.bae.starter

import com.google.firebase.FirebaseApp
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.TabType

class FirebaseOtherProcessInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            17,
            18,
        )
    }

    override fun init() {
        FirebaseApp.initializeApp(StartupManager.application)
    }

    override fun processType(): TabType {
        return TabType.OTHER
    }
}
