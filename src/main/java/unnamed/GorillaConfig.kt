/*
 * Supplies the Gorilla encryption bridge with its on/off rule, identifiers and the app's Retrofit
 * client.
 */
package unnamed

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.encrypt.gorilla.GorillaBridge
import com.netease.cloudmusic.utils.AppUtils
import retrofit2.Retrofit

object GorillaConfig : GorillaBridge() {
    override fun isEncryptEnabled(): Boolean {
        // Encryption is on in every non-debug build, and in debug builds only when API HTTPS is
        // enabled.
        return HttpsPreferences.isApiHttpsEnabled() || !AppUtils.isAppDebug()
    }

    override val gorillaTag: String = "YOUR_GORILLA_APP_ID"

    override val preferenceSuffix: String = "YOUR_GORILLA_KEY"

    override val retrofitClient: Retrofit
        get() = RetrofitFactory.getAppRetrofit()
}
