/*
 * Carries a target string and a creator flag as a model.
 */
package com.netease.bae.home.impl.match.privacy

import com.netease.cloudmusic.common.framework.AbsModel

class PrivacyMatchGetParam(
    val target: String,
    val creator: Boolean
) : AbsModel()
