/*
 * Registers a factory for the GooglePayBridge service. Each time the factory runs, it stores the
 * given config as the pay manager's connection listener and returns a new GooglePayImplV2.
 */
package unnamed

import com.netease.live.overseas.payment.impl.GooglePayImplV2
import com.netease.live.overseas.payment.impl.v2.GooglePayMangerV2

class PaymentProviderRegistry {
    companion object {
        fun register(config: PaymentConfig) {
            ServiceFacade.registerServiceProvider(
                GooglePayBridge::class.java,
            ) { _ ->
                // Create implementation with configuration
                GooglePayMangerV2.connectionListener = config
                // The listener is set on the manager's shared field right before the
                // implementation is created, so a new instance finds the config already in place.
                GooglePayImplV2()
            }
        }
    }
}
