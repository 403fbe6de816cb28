/*
 * Daily earnings as an amount and currency, with both fields nullable and value equality spelled
 * out explicitly.
 */
package com.netease.bae.profile.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class DailyEarn(
   val number: Double?,
   val currency: String?
) : AbsModel() {
   /**
    * Two instances are equal when number and currency match, including the case where both are
    * null.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DailyEarn) return false

      if (number != other.number) return false
      if (currency != other.currency) return false

      return true
   }

   /**
    * A null field hashes as 0, so number=null and currency=null gives 31*0+0=0.
    */
   override fun hashCode(): Int {
      var result = number?.hashCode() ?: 0
      result = 31 * result + (currency?.hashCode() ?: 0)
      return result
   }
}
