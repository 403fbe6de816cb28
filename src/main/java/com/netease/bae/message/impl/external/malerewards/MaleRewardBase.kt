/*
 * Room database at schema version 1, with schema export turned off, that stores MaleUserReward
 * entities and reaches them only through the abstract rewardDao accessor.
 */
package com.netease.bae.message.impl.external.malerewards

import androidx.room.Database
import androidx.room.RoomDatabase

import com.netease.bae.message.impl.external.MaleUserReward

import unnamed.MaleUserRewardDao

@Database(
    entities = [MaleUserReward::class],
    version = 1,
    exportSchema = false
)
abstract class MaleRewardBase : RoomDatabase() {
    abstract fun rewardDao(): MaleUserRewardDao

    companion object
}
