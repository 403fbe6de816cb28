/*
 * Response model with a nullable pullNewCodeErrorMsg string.
 */
package com.netease.bae.user.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class ProfileInitResponse(val pullNewCodeErrorMsg: String?) : AbsModel()
