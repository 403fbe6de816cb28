/*
 * Exposes one method that creates a view factory typed over a decoded FemaleWelcome result.
 */
package com.netease.bae.user.i.profile

import com.netease.bae.user.i.meta.FemaleWelcome
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.msgbar.DecodeResult
import unnamed.ViewFactory

interface IProfileInterface : INoProguard {

    fun newFemaleWelcomePluginCreator(): ViewFactory<DecodeResult<FemaleWelcome>>
}
