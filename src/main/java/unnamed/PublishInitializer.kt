package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.publish.base.data.AbsPublishDraftBase

/**
 * What every publish engine needs once per process: the draft database is opened.
 */
object PublishInitializer {
    fun initialize() {
        AbsPublishDraftBase.open(ApplicationWrapper.getInstance())
    }
}
