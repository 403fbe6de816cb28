/*
 * Recommendation language setting; by default it is disabled, with no language.
 */
package com.netease.bae.home.impl.repo

import com.netease.cloudmusic.common.framework.KAbsModel

class RcmdLanguageVo(
        val enable: Boolean = false,
        val language: String? = null
): KAbsModel()
