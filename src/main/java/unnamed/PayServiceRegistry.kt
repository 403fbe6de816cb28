/*
 * Registers factories with ServiceFacade so that requests for PayInterface or
 * FetchExtraPayInfoInterface are served by the pay module's implementations.
 */
package unnamed

import com.netease.appservice.pay.PayInterface
import com.netease.bae.pay.impl.FetchExtraPayPayInfo
import com.netease.bae.pay.impl.PayInterfaceImpl
import com.netease.live.overseas.payment.FetchExtraPayInfoInterface

class PayServiceRegistry {
    companion object {

        fun registerServices() {

            // The lambda receives the requested class, which the factory ignores. It builds a new
            // instance each time the provider is invoked.
            ServiceFacade.registerServiceProvider(PayInterface::class.java) { createPayInterface(it) }
            ServiceFacade.registerServiceProvider(FetchExtraPayInfoInterface::class.java) {
                createFetchExtraPayInfo(it)
            }
        }

        private fun createPayInterface(serviceClass: Class<*>): PayInterface = PayInterfaceImpl()

        private fun createFetchExtraPayInfo(serviceClass: Class<*>): FetchExtraPayInfoInterface = FetchExtraPayPayInfo()
    }
}
