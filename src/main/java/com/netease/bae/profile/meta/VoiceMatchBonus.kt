/*
 * Voice-match bonus details, parsed with a Moshi-generated adapter and compared by value.
 */
package com.netease.bae.profile.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * With codegen, enable has no default, so JSON lacking it fails to parse, while credit and worth
 * fall back to null.
 */
@JsonClass(generateAdapter = true)
data class VoiceMatchBonus(
   val credit: String? = null,
   val enable: Boolean,
   val worth: String? = null
) : KAbsModel() {
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VoiceMatchBonus) return false

      if (credit != other.credit) return false
      if (enable != other.enable) return false
      if (worth != other.worth) return false

      return true
   }

   /**
    * For example, credit=null, enable=true and worth=null fold to 0, then 31*0+1=1, then
    * 31*1+0=31.
    */
   override fun hashCode(): Int {
      var result = credit?.hashCode() ?: 0
      result = 31 * result + (if (enable) 1 else 0)
      result = 31 * result + (worth?.hashCode() ?: 0)
      return result
   }

}
