package com.netease.cloudmusic.core.publish.base.data

/**
 * Where a publish draft stands: checked before it goes out, publishing (uploading and posting),
 * then succeeded or failed. The draft table stores it as [dbValue].
 */
enum class PublishDraftState(val dbValue: Int) {
    STATE_PUBLISH_CHECK(0),
    STATE_PUBLISHING(1),
    STATE_PUBLISH_SUCCESS(2),
    STATE_PUBLISH_FAILURE(3);

    companion object {
        @JvmStatic
        fun toDbValue(state: PublishDraftState?): Int = (state ?: STATE_PUBLISH_CHECK).dbValue
    }
}
