/*
 * Reads intimacy settings once, when the object is first used, and serves them through getters.
 * Each value keeps its default when the config lacks it, and the loaded values are logged.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

internal object IntimacyConfig {

    private var deleteEmptySession = true

    private var minShow = 350

    private var minDelete = 350

    private var middleLimit = 500

    private var deleteWhenFirst = true

    private var contactLimit = 0

    init {
        deleteEmptySession = SimilarConfigs.getSimilarValue("global#deleteEmptySession", false)

        // The nested try blocks keep earlier reads: if reading contactLimit throws, minShow and
        // minDelete stay loaded and middleLimit is skipped, but deleteWhenFirst is still tried.
        try {
            val obj = SimilarConfigs.getSimilarValue("global#intimacyConfig2", JSONObject())
            minShow = obj.getInteger("minShow") ?: minShow
            minDelete = obj.getInteger("minDelete") ?: minDelete

            try {
                contactLimit =
                    obj.getInteger("contactLimit") ?: contactLimit
                middleLimit =
                    obj.getInteger("middleLimit") ?: middleLimit
            } catch (e: Throwable) {
            }

            try {
                deleteWhenFirst =
                    obj.getBoolean("deleteWhenFirst") ?: deleteWhenFirst
            } catch (e: Throwable) {
            }
        } catch (e: Throwable) {
        }

        SessionStatusLogger.log("config: deleteEmpty=$deleteEmptySession, limit=$minShow, delete=$minDelete, contactLimit=$contactLimit, middleLimit=$middleLimit, deleteWhenFirst=$deleteWhenFirst")
    }

    @JvmStatic
    fun isBelowMinDelete(input: Long): Boolean {
        // Strictly below: with the default 350, an input of 350 is not below.
        return input < minDelete
    }

    fun getContactLimit(): Int {
        return contactLimit
    }

    fun isDeleteEmptySession() = deleteEmptySession

    fun formatIntimacy(intimacy: Long): String {
        // Divides by 100 before formatting, e.g. 35050 is passed as 350.5.
        return DecimalFormatter.formatOneDecimal(intimacy / 100F)
    }

    fun getMinShow() = minShow

    fun getMiddleLimit() = middleLimit

}
