/*
 * Returns one lazily built NimServiceImpl for every type, ignoring the type argument.
 */
package com.netease.cloudmusic.nim

import com.netease.cloudmusic.inim.INimFactory
import com.netease.cloudmusic.inim.INimService

class OldNimFactoryImpl : INimFactory {

    private val inner by lazy {
        NimServiceImpl()
    }

    override fun get(type: Int): INimService {
        return inner
    }

}
