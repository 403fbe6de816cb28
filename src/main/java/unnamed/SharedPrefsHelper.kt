/*
 * Limits automatic invites per user per day using the "auto_invite" preferences file, which
 * getPreferences returns whatever name is requested. The first call on a new day stores that date
 * with count 1 and returns true. Later calls increment the count and return true until the stored
 * count is above 5.
 */
package unnamed

import android.content.SharedPreferences
import com.netease.bae.user.i.Session
import java.util.Calendar

class SharedPrefsHelper : PreferenceStore4(){
    fun shouldInviteToday(): Boolean {
        val session = Session.instance
        val dateKey = "" + session.userId + "_key_ymd"
        val countKey = "" + session.userId + "_key_count"
        val instance = Calendar.getInstance()
        instance.timeInMillis = System.currentTimeMillis()
        // Year, zero-based month and day of month, joined without separators.
        val today = "" + instance.get(Calendar.YEAR) + instance.get(Calendar.MONTH) + instance.get(Calendar.DAY_OF_MONTH)
        val stringValue = getValue(dateKey, "")
        if (today != stringValue) {
            //记录日期，重置次数
            put(dateKey, today).putInt(countKey, 1).commit()
            return true
        }

        //判断次数
        val intValue = (getValue(countKey, 0) as Number)
        // For example, calls 1 to 6 of a day return true, storing counts 1 to 6; the 7th call
        // reads 6 and returns false without writing.
        if (intValue.toInt() > 5) {
            return false
        }
        put(countKey, intValue.toInt() + 1).commit()
        return true
    }

    override fun getPreferences(file: String): SharedPreferences {
        return super.getPreferences("auto_invite")
    }

    companion object
}
