package com.netease.live.login.meta

/**
 * True unless this has the same type value as Quick.
 */
fun MiddleLoginType.isNotQuick() = this.type != MiddleLoginType.Quick.type
