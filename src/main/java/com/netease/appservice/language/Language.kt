/*
 * Exposes the ILanguage service from ServiceLocator as a singleton that delegates every member to
 * it. default is computed once, while front and server are recomputed from language on each read.
 */
package com.netease.appservice.language

import unnamed.ServiceLocator
import unnamed.toFront
import unnamed.toServer
import com.netease.cloudmusic.live.ilanguage.Language as ILanguage

object Language : ILanguage by ServiceLocator.instance.getService(ILanguage::class.java) {
    val default = map.getDefaultLanguage()

    val front get() = map.toFront(language)
    val server get() = map.toServer(language)
}
