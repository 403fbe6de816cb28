/*
 * Holds a single required boolean flag for contact extension data.
 */
package com.netease.bae.message.impl.contact

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class BizExtInfo(
        val isMatched: Boolean
) : Serializable, INoProguard
