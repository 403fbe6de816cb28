/*
 * Translation response holding the translated text and the source language, both nullable.
 */
package com.netease.bae.message.impl.translate.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TranslateResult(
    var translatedText: String?,
    var sourceLanguage: String?
) : Serializable, INoProguard
