/*
 * Value holder with a nullable name, a non-null icon and an integer amount.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.INoProguard

data class Reward(val name: String?, val icon: String, val amount: Int) : INoProguard {

}
