package com.netease.bae.message.impl.meta

/**
 * Why a sticker eject run finished.
 */
enum class EjectReason {
    STOP
}
