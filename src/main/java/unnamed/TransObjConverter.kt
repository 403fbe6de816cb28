package unnamed

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransObj

/**
 * Reads the IM objects a NimTransObj carries.
 */
object TransObjConverter {
    /**
     * The message a send result (requestCode 12) is about, or null when it carries none.
     */
    fun toIMMessage(obj: NimTransObj): IMMessage? = obj.firstMessage
}
