package unnamed

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.live.ground.app.role.IUser

/**
 * Fetches the users of a mic ground's seats; each call starts a new request.
 */
interface DataFetcher<U : IUser> {
    fun fetch(): LiveData<Resource<Any, List<U>>>
}
