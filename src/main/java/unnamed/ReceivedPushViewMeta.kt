/*
 * View-ready copy of an FCM push's fields. fromPushMeta maps content to msg and imageUrl to
 * imgUrl, which is the only nullable field.
 */
package unnamed

import com.netease.cloudmusic.core.fcm.FcmPushMeta

data class ReceivedPushViewMeta(
    val resUrl: String,
    val imgUrl: String?,
    val title: String,
    val msg: String,
    val type: String
) {
    companion object {
        fun fromPushMeta(pushMeta: FcmPushMeta): ReceivedPushViewMeta {
            return ReceivedPushViewMeta(
                pushMeta.resUrl,
                pushMeta.imageUrl,
                pushMeta.title,
                pushMeta.content,
                pushMeta.type
            )
        }
    }
}
