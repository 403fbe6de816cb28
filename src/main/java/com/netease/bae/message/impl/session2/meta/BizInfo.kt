/*
 * Model carrying two mutable flags, isRecall and inIntiPage, both false by default.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.cloudmusic.common.framework.AbsModel

open class BizInfo(var isRecall: Boolean = false, var inIntiPage: Boolean = false) : AbsModel()
