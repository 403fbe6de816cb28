/*
 * Holds the recommendation type codes that getGroupT returns.
 */
package com.netease.bae.home.impl.repo

import com.netease.cloudmusic.common.framework.AbsModel

data class HomeType(val rcmdTypes: List<Int>) : AbsModel()
