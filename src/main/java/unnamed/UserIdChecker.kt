package unnamed

import com.alibaba.fastjson.JSONArray

/**
 * User ids left out of background location reporting: the ids listed under
 * "global#locationExcludedUsers" in the similar configs, read on each check.
 */
class UserIdChecker private constructor() {

    fun isExcluded(userId: String?): Boolean {
        if (userId.isNullOrEmpty()) {
            return false
        }
        val ids = SimilarConfigs.getSimilarValue("global#locationExcludedUsers", JSONArray(0))
        return ids.any { it?.toString() == userId }
    }

    companion object {
        val instance = UserIdChecker()
    }
}
