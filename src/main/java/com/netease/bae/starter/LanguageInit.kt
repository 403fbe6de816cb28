/*
 * Startup task that starts language handling through LanguageInitializer using a
 * CookieSyncController. The controller's main callback writes its value as a "language" cookie
 * into the custom cookie store, but only when an ICookieStore service is available. firstCallback
 * supplies the remote config value "i18n#i18n_zip", defaulting to empty. secondCallback supplies
 * an "rnlanguage" folder under the "Cache" directory. Both callbacks are set before
 * LanguageInitializer.init receives the controller. Debug builds also start a language tool in the
 * main process.
 */
package com.netease.bae.starter

import android.app.Application
import com.netease.appservice.network.cookie.CustomCookieStore
import com.netease.cloudmusic.network.cookie.store.ICookieStore
import com.netease.cloudmusic.utils.AppUtils
import com.netease.init.InitTask
import com.netease.init.StartupManager
import java.io.File
import okhttp3.Cookie
import unnamed.BaePreference
import unnamed.CacheDirs
import unnamed.CookieSyncController
import unnamed.LanguageInitializer
import unnamed.LanguageList
import unnamed.ProcessUtils2
import unnamed.ServiceFacade
import unnamed.SimilarConfigs
import unnamed.TabType

class LanguageInit : InitTask() {

    override fun init() {
        val application = StartupManager.application
        val cookieSyncController =
            CookieSyncController(LanguageList(), BaePreference()) {
                if (null != ServiceFacade.getService(ICookieStore::class.java)) {
                    val store: CustomCookieStore = CustomCookieStore.getInstance()
                    val cookie: Cookie? = store.buildCookie("language", it)
                    // Any matching cookie is removed first and the rebuilt one is then saved, so
                    // the new language value replaces the old one.
                    store.removeCookie(cookie)
                    store.saveCookie(cookie)
                }
            }
        cookieSyncController.firstCallback = {
            SimilarConfigs.instance.getString("i18n#i18n_zip", "")
        }
        cookieSyncController.secondCallback = {
            CacheDirs.getDirPath("Cache") + File.separator + "rnlanguage"
        }
        LanguageInitializer.init(application, cookieSyncController)

        // debug-only language tool, loaded by reflection
        if (ProcessUtils2.isMainProcess() && AppUtils.isAppDebug()) {
            // Reflection means the tool class is not needed at compile time. INSTANCE is the
            // static field of a Kotlin object, so it is read with a null receiver. Class.forName
            // throws ClassNotFoundException if the class is absent.
            val instance = Class.forName("com.netease.cloudmusic.live.language.tool.LanguageTool")
                .getDeclaredField("INSTANCE").get(null)
            instance.javaClass.getDeclaredMethod("init", Application::class.java)
                .invoke(instance, application)
        }
    }

    /**
     * Not run in process types 5 and 18.
     */
    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            18
        )
    }

    override val name: String get() {
        return "LanguageInit"
    }

    override fun processType(): TabType {
        return TabType.ALL
    }
}
