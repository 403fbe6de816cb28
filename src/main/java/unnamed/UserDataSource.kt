/*
 * Implementers expose their users as LiveData of a Resource holding a list of U.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.live.ground.app.role.IUser

interface UserDataSource<U : IUser> {

    val users: LiveData<Resource<Any, List<U>>>

}
