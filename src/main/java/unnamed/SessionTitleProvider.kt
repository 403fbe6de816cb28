package unnamed

import androidx.lifecycle.LiveData
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

interface SessionTitleProvider {

    /**
     * Supplies the title for a session type as observable LiveData, or null when there is none.
     */
    fun titleOf(type: SessionTypeEnum): LiveData<out String?>?

}
