/*
 * Exposes a LiveData whose Resource carries a list of users of type U.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.live.ground.app.role.IUser

interface UserListSource<U : IUser> {
    val userPageLiveData: LiveData<Resource<Any, List<U>>>
}
