/*
 * Pairs a language with an integer position; both are required constructor arguments.
 */
package com.netease.bae.profile.meta

class LanguageRequest(
    val language : String,
    val position: Int
)
