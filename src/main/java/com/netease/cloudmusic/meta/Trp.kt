/*
 * Holds three private strings: type, id and value, as parsed by BaseData.parseTraces.
 */
package com.netease.cloudmusic.meta

class Trp (
    private val type: String,
    private val id: String,
    private val value: String
)
