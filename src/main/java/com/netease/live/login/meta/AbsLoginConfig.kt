package com.netease.live.login.meta

import com.netease.cloudmusic.INoProguard

/**
 * Base of the configurations handed to a login implementation's init.
 */
abstract class AbsLoginConfig : INoProguard
