package unnamed

import com.netease.bae.user.i.meta.UserBase

/**
 * One session in the online queue: its user, whether that user is online now, and the session's
 * time. online changes as online states come in.
 */
class OnlineQueueItem(
    val sessionId: String,
    val userId: String,
    var online: Boolean,
    val time: Long,
    val userInfo: UserBase?
)
