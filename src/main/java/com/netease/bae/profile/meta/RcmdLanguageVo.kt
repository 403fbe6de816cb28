/*
 * Recommended-language settings: an enable flag (default false) and an optional language.
 */
package com.netease.bae.profile.meta

import com.netease.cloudmusic.common.framework.KAbsModel

class RcmdLanguageVo(
   val enable: Boolean = false,
   val language: String? = null
) : KAbsModel()
