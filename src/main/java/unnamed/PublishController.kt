/*
 * Contract for a publish job. startPublish takes a scope, a post id, a resource entity and a
 * cancel callback of a resource type and two strings. reset and cancel take no arguments.
 */
package unnamed

import com.netease.cloudmusic.core.publish.base.data.PublishResEntity
import com.netease.cloudmusic.core.publish.base.data.PublishResourceType

interface PublishController {

    fun startPublish(
        scope: CoroutineContextHolder,
        postId: String,
        data: PublishResEntity,
        cancelTask: TriFunction2<in PublishResourceType, in String, in String, UnitSingleton>
    )

    fun reset()

    fun cancel()
}
