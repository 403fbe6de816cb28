/*
 * Integer codes for translation modes. isTranslateEnabled is true only for Optional (1) and All
 * (2).
 */
@file:JvmName("TranslateMetaKt")

package com.netease.bae.message.impl.translate.meta

const val Translate_None = 0

const val Translate_Optional = 1

const val Translate_All = 2

const val Translate_Not_Set = -1

fun isTranslateEnabled(value: Int?): Boolean {
    return (value == Translate_All) || (value == Translate_Optional)
}
