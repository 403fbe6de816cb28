/*
 * Parses a user's identity and display fields from a JSON object.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

class ImUserInfo(private val userId:String, val imAccId:String, val avatarUrl:String, val nickname:String) {

    companion object {
        fun fromJson(json: JSONObject): ImUserInfo {
            // Missing keys become empty strings, so no field is ever null.
            val userId = json.getString("userId") ?: ""
            val imAccId = json.getString("imAccId") ?: ""
            val avatarUrl = json.getString("avatarUrl") ?: ""
            val nickname = json.getString("nickname") ?: ""
            return ImUserInfo(userId, imAccId, avatarUrl, nickname)
        }
    }
}
