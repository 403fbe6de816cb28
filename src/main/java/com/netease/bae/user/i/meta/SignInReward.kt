/*
 * One day's entry: a day number, a big-prize flag and a nullable Reward list.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.INoProguard

data class SignInReward(val day: Int, val bigPrize: Boolean, val rewards: List<Reward>?) : INoProguard
