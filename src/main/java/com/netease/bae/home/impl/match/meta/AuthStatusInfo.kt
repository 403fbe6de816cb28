package com.netease.bae.home.impl.match.meta

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * The server's answer to a match pre-check: code tells what blocks the match (face auth, a tip
 * dialog, a toast) and message is the text shown for it.
 */
class AuthStatusInfo(
    val code: Int,
    val message: String?
) : AbsModel()
