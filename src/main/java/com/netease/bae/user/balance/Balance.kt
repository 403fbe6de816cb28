/*
 * Holds the queried coin balance; it is -1 by default, and updateBalance ignores that value.
 */
package com.netease.bae.user.balance

import com.netease.cloudmusic.INoProguard

class Balance(var balance: Long = -1) : INoProguard
