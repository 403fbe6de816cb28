/*
 * Registers the verify handler and enables risk control only when verification is on. A Security
 * instance is always registered as ShieldClient, and the anti-spam service is registered only when
 * it is non-null.
 */
package unnamed

import com.netease.cloudmusic.core.isecurity.IAntiSpam
import com.netease.cloudmusic.core.security.Security
import com.netease.cloudmusic.core.security.SecurityVerifyHandler
import com.netease.cloudmusic.network.code.CodeDispatcher

fun initSecurity(enableVerification: Boolean, spam: IAntiSpam?) {
    if (enableVerification) {
        CodeDispatcher.register(SecurityVerifyHandler())
    }
    Security.setRiskControlEnabled(enableVerification)
    ServiceFacade.registerService(ShieldClient::class.java, Security())
    spam?.let {
        ServiceFacade.registerService(IAntiSpam::class.java, it)
    }
}
