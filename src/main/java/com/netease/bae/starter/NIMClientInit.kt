/*
 * Startup task that configures and starts the NIM instant messaging SDK in every process type
 * except 18. init first decides whether the cached login can be reused, then passes it (or null)
 * to NIMClient.config along with options from buildSdkOptions. It then boots the SDK and service
 * through NimBootstrap, using the flagged service start only when a login was kept. The options
 * fix server and NOS addresses, a storage root under the "nim" cache directory and a placeholder
 * user info provider. The app key is chosen by debug mode and a remote flag.
 */
package com.netease.bae.starter

import android.graphics.Bitmap
import com.netease.bae.user.i.Session
import com.netease.init.InitTask
import com.netease.init.StartupManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.ServerAddresses
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.uinfo.UserInfoProvider
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import unnamed.CacheDirs
import unnamed.DomainConfig
import unnamed.NimBootstrap
import unnamed.NimLoginCache
import unnamed.SimilarConfigs
import unnamed.TabType

class NIMClientInit : InitTask() {

    private fun buildSdkOptions(): SDKOptions {
        val options = SDKOptions()
        options.notifyStickTopSession = true
        // 服务器域名
        ServerAddresses().let {
            it.lbs = "https://lbs.netease.im/lbs/conf.jsp"
            it.defaultLink = "link-sg.netease.im:7000"
            it.nosUploadLbs = "https://wannos.127.net/lbs"
            it.nosUploadDefaultLink = "https://nosup-hz1.127.net"
            it.nosDownloadUrlFormat = "{bucket}-nosdn.netease.im/{object}"
            it.nosUpload = "nosup-hz1.127.net"
            options.serverConfig = it
        }
        options.disableAwake = true
        options.asyncInitSDK = true
        options.shouldConsiderRevokedMessageUnreadCount = true
        options.sessionReadAck = true

        options.userInfoProvider = NimUserInfoProvider()
        // SDK data is stored under the app's "nim" cache directory.
        options.sdkStorageRootPath = CacheDirs.getDirPath("nim")
        // Debug mode always uses the debug key. Otherwise "gmoyiEnable" picks the key and defaults
        // to true, so a release build with the flag missing gets the GMOYI key.
        if (DomainConfig.getInstance().isDebugMode()) {
            options.appKey = "YOUR_NIM_APP_KEY_DEBUG"
        } else {
            options.appKey = if (SimilarConfigs.instance.getBoolean(
                    "gmoyiEnable", true
                )
            ) {
                "YOUR_NIM_APP_KEY_GMOYI"
            } else {
                "YOUR_NIM_APP_KEY"
            }
        }
        return options
    }

    override val name: String get() {
        return "NIMClientInit"
    }

    override fun init() {
        val uid = NimLoginCache.getUid()
        var currentLoginInfo: LoginInfo? = NimLoginCache.getCurrentLoginInfo()
        // the cached login only counts for the current session user
        if (uid.isNullOrEmpty() || uid != Session.getUserId() || currentLoginInfo == null) {
            currentLoginInfo = null
        }
        // Configuration is done before NimBootstrap starts the SDK and service.
        configureNim(currentLoginInfo)
        NimBootstrap.initNimSdk()
        // The same null check picks the service start, so it matches the login info passed to
        // config.
        if (currentLoginInfo != null) {
            NimBootstrap.initNimServiceWithFlag(2)
        } else {
            NimBootstrap.initNimService(2)
        }
    }

    private fun configureNim(loginInfo: LoginInfo?) {
        NIMClient.config(
            StartupManager.application,
            loginInfo,
            buildSdkOptions()
        )
    }

    /**
     * Returns a new NimUserInfo for any account, a 1x1 ALPHA_8 bitmap as the notifier avatar, and
     * an empty string as the notifier display name.
     */
    class NimUserInfoProvider : UserInfoProvider {

        override fun getUserInfo(account: String): UserInfo {
            return NimUserInfo()
        }

        override fun getAvatarForMessageNotifier(
            sessionType: SessionTypeEnum, sessionId: String
        ): Bitmap {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }

        override fun getDisplayNameForMessageNotifier(
            account: String, sessionId: String, sessionType: SessionTypeEnum
        ): String {
            return ""
        }
    }

    override fun excludedProcessTypes(): List<Int?>? {
        // Not run in process type 18.
        return listOf(18)
    }

    override fun processType(): TabType {
        return TabType.ALL
    }
}
