package com.netease.appcommon.dialog

import java.io.Serializable

/**
 * The earliest and latest date a date picker offers; months count from 1.
 */
data class Boundary(
    val minYear: Int,
    val maxYear: Int,
    val minMonth: Int,
    val maxMonth: Int,
    val minDay: Int,
    val maxDay: Int,
) : Serializable
