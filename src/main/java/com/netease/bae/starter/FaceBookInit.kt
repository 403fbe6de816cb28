/*
 * Startup task that sets the Facebook SDK application id and client token and then initializes the
 * SDK with the startup application. Both values depend on the build variant. VEST takes them from
 * bundled string resources, HEATUP reads the remote config keys "facebook#appid" and
 * "facebook#clientToken" with those resources as defaults, and any other variant gets empty
 * strings. It runs for all process types except those in its exclusion list.
 */
package com.netease.bae.starter

import com.facebook.FacebookSdk
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.heatup.R
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.HeatUpVariant
import unnamed.RoomType
import unnamed.SimilarConfigs
import unnamed.TabType

/**
 * 配置facebook app id 和 client token
 */
class FaceBookInit : InitTask(){
    override fun init() {
        // The id and token are chosen by the same variant switch, so they always come from the
        // same source.
        val appId = when (HeatUpVariant.variant) {
            RoomType.VEST -> {
                getResString(R.string.facebook_app_id_new)
            }
            RoomType.HEATUP -> {
                SimilarConfigs.instance.getString("facebook#appid", getResString(R.string.facebook_app_id_new)
                )
            }
            else -> ""
        }
        val clientToken = when (HeatUpVariant.variant) {
            RoomType.VEST -> {
                getResString(R.string.facebook_client_token_new)
            }
            RoomType.HEATUP -> {
                SimilarConfigs.instance.getString("facebook#clientToken", getResString(R.string.facebook_client_token_new)
                )
            }
            else -> ""
        }
        // The id and token are set before sdkInitialize, so initialization reads these values.
        FacebookSdk.setApplicationId(appId)
        FacebookSdk.setClientToken(clientToken)
        FacebookSdk.sdkInitialize(StartupManager.application)
    }

    override val name: String get() {
        return "FaceBookInit"
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val needsPermission: Boolean get() {
        return false
    }

    /**
     * Not run in process types 5, 17 and 18, the same set FirebaseOtherProcessInit excludes.
     */
    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            17,
            18,
        )
    }
}
