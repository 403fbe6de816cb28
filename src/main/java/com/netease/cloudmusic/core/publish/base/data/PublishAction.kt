package com.netease.cloudmusic.core.publish.base.data

/** The broadcasts of the publish engine, by their intent action: a task started, or its state changed. */
enum class PublishAction(val value: String) {
    ACTION_START("com.netease.cloudmusic.publish.ACTION_START"),
    ACTION_REFRESH("com.netease.cloudmusic.publish.ACTION_REFRESH")
}
