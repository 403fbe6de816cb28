/*
 * Holds a user's profile for Moshi. userId, gender, age and number are required, and the four
 * trailing text fields default to empty strings.
 */
package meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChetUserInfo (

    val userId :String ,
    val userName :String?,
    val userGender :Int,
    val userAge :Int,
    val userNo :Int,
    val userAvatar :String = "",
    val userCity :String = "",
    val userConstellation :String = "",
    val userJob :String = "",
) : KAbsModel()
