package com.netease.cloudmusic.core.publish.base.data

/**
 * The kinds of local file a publish draft uploads; each has its own uploader. proportion is the
 * weight of one such resource in a task's overall progress; every kind weighs the same.
 */
enum class PublishResourceType(val proportion: Float) {
    TYPE_IMAGE(1f),
    TYPE_VOICE(1f),
    TYPE_VIDEO(1f),
    TYPE_ZIP(1f)
}
