/*
 * Millisecond durations private to this file, from one second (1000) up to seven days
 * (604,800,000), plus twenty minutes (1,200,000).
 */
package com.netease.bae.home.impl.meta

private const val ONE_SEC = 1000L
private const val ONE_MIN = 60 * ONE_SEC
private const val ONE_HOUR = 60 * ONE_MIN
private const val ONE_DAY = 24 * ONE_HOUR
private const val SEVEN_DAY = 7 * ONE_DAY

private const val TWENTY_MIN = 20 * ONE_MIN
