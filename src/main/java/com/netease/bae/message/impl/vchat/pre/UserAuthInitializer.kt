/*
 * Supplies the lazy initializer for PreCallCheckInterceptor.userAuth. It is one shared function
 * object that builds a new LivingBodyAuthChecker each time it is invoked.
 */
package com.netease.bae.message.impl.vchat.pre

import com.netease.bae.user.i.userauth.LivingBodyAuthChecker

internal class UserAuthInitializer : () -> LivingBodyAuthChecker {

    companion object {

        val instance = UserAuthInitializer()
    }

    override fun invoke(): LivingBodyAuthChecker {
        return LivingBodyAuthChecker()
    }
}
