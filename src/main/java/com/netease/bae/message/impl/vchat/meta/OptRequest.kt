package com.netease.bae.message.impl.vchat.meta

/**
 * relaunchMatch is not a constructor argument; it starts true and can be changed later.
 */
class OptRequest(val uid: String, val channel: String) {
    var relaunchMatch = true

    /**
     * True when the user ended the call by hand, false when the app ended it.
     */
    var manual = true
}
