package com.netease.bae.message.impl.meta

/**
 * Size class of an ejected sticker ball: every tenth one is large.
 */
enum class BallType {
    Normal,
    Large
}
