package unnamed

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource

/**
 * MediatorDataSource of Long-keyed Profile resources bound to the given scope, adding nothing to
 * its parent.
 */
class ProfileDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<Long, Profile>>(scope)
