/*
 * Model holding a nullable list of avatar image strings.
 */
package com.netease.bae.home.impl.match.meta

import com.netease.cloudmusic.common.framework.AbsModel

class MatchWaitInfo(
    val avatarImgs: List<String>?
) : AbsModel()
