package unnamed

import com.netease.cloudmusic.appground.IAppGroundManager

/**
 * The page the user is on: the class name of the current activity, or null when there is none.
 */
object PageTracker {
    fun currentPage(): String? {
        return ServiceLocator.instance.getService(IAppGroundManager::class.java)?.currentActivityName
    }
}
