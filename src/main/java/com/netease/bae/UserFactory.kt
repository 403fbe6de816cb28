/*
 * Builds a new NtfMessageManager each time it is invoked.
 */
package com.netease.bae

import com.netease.bae.user.NtfMessageManager
import unnamed.ValueProvider

object UserFactory : ValueProvider<NtfMessageManager> {

    override fun invoke(): NtfMessageManager = NtfMessageManager()
}
