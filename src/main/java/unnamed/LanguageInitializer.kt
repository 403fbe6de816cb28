/*
 * Creates the language implementation from the given config, registers it as the Language service,
 * then initializes it with the application context.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.live.ilanguage.Language
import com.netease.cloudmusic.live.language.LanguageImpl

class LanguageInitializer {
    companion object {
        fun init(application: Context, config: CookieSyncController) {
            val impl = LanguageImpl(config)
            ServiceFacade.registerService(Language::class.java, impl)

            impl.init(application)
        }
    }
}
