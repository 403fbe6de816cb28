package com.netease.live.login.meta

/**
 * Mobile operator of the SIM, as reported by the one-pass login.
 */
enum class OperatorType {
    UNKNOWN
}
