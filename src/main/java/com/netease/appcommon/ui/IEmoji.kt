package com.netease.appcommon.ui

import com.netease.cloudmusic.INoProguard

/**
 * Emoji rendering service: turns emoji characters in a text into displayable spans.
 */
interface IEmoji : INoProguard {
    fun emojiProcess(content: CharSequence): CharSequence
}
