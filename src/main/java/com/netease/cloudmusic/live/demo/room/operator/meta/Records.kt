/*
 * Wraps a list of AdminRecord entries as a single data object.
 */
package com.netease.cloudmusic.live.demo.room.operator.meta

import com.netease.cloudmusic.INoProguard

data class Records(val records: List<AdminRecord>): INoProguard
