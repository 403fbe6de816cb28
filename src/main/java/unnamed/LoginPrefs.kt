/*
 * Persists the login version, time and type through delegated preference properties, and derives a
 * login stage from the stored version.
 */
package unnamed

import android.content.SharedPreferences

object LoginPrefs : PreferenceStore4() {

    private val loginVersionPref = PreferenceProperty("user_login_version", 0)

    private val loginTimePref = PreferenceProperty("login_time",0L)

    private val loginTypePref = PreferenceProperty("user_login_type","unknownLogin")

    var loginVersion by loginVersionPref

    var loginTime by loginTimePref

    var loginType by loginTypePref

    /**
     * A stored version of 0, which is also the default, marks the first-time stage; any other
     * value means normal.
     */
    fun getLoginStage(): String {
        return if (loginVersion == 0) "firstTime" else "normal"
    }

    /**
     * An empty file name is redirected to one fixed preference file; any other name passes through
     * unchanged.
     */
    override fun getPreferences(file: String): SharedPreferences {
        return if (file.isEmpty()) super.getPreferences("com.netease.bae.loginversion") else super.getPreferences(file)
    }
}
