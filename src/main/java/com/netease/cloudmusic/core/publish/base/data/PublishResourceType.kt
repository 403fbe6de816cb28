package com.netease.cloudmusic.core.publish.base.data

/** The kinds of local file a publish draft uploads; each has its own uploader. */
enum class PublishResourceType {
    TYPE_IMAGE,
    TYPE_VOICE,
    TYPE_VIDEO,
    TYPE_ZIP
}
