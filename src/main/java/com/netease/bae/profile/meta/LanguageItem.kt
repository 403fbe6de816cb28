/*
 * Carries a single language string as an AbsModel, with a default used when omitted.
 */
package com.netease.bae.profile.meta

import com.netease.cloudmusic.common.framework.AbsModel

class LanguageItem(
    val language : String = ""
) : AbsModel()
