package com.netease.bae.message.impl.detail.mask.meta

import androidx.annotation.Keep

/**
 * 问题
 */
@Keep
data class QuestionDto(val key: String?,val text:String?){
}
