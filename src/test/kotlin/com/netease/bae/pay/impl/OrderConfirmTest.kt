/*
 * Reads the product list from the local server through PayApi and expects four coin tiers in a
 * fixed order. It then opens the order confirm page with the second product, the one the page is
 * expected to price at 4.99, and checks that a Google Play option is listed. An event observer is
 * registered before the first pay option is tapped, so the order id the app publishes when it
 * applies for an order is captured. The server's charge state for that order must then read as not
 * paid.
 */
package com.netease.bae.pay.impl

import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.network.INetworkService
import com.netease.heatup.R
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.JobStart
import unnamed.EventObserverProvider
import unnamed.RouteParamUtils
import unnamed.ServiceFacade

@RunWith(RobolectricTestRunner::class)
class OrderConfirmTest {

    @Test
    fun confirmPageListsTheWaysToPayForAProduct() {
        JobStart.startLoggedIn()
        val app = RuntimeEnvironment.getApplication()
        val api = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(PayApi::class.java)
        val products = runBlocking { api.getProducts(mapOf("clientType" to "android")) }.data!!
        // The server's order is relied on here: products[1] below is the 300-coin tier.
        assertEquals(listOf("60", "300", "980", "1980"), products.map { it.coin })

        // the confirm page, opened as PayManager routes a product to it, lists the product's ways to pay
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("order/confirm")))
            .putExtra("ORDER_CONFIRM_PRODUCT", products[1]).putExtra("PAY_SOURCE", "test"))
        JobStart.settle()
        val page = JobStart.next(OrderConfirmActivity::class.java)
        val list = page.findViewById<RecyclerView>(R.id.order_confirm_pay_options)
        assertNotNull(JobStart.find(list, "Google Play"))
        assertNotNull(JobStart.find(page.window.decorView, "4.99"))
        // tapping one applies for an order, which the store's billing leaves unpaid
        var orderId: String? = null
        // Registered before the click, so the id posted while applying is caught; if no event
        // arrives, orderId stays null and the !! below fails the test.
        ServiceFacade.getService(IEventCenter::class.java).of(EventObserverProvider::class.java)
            .stringEventObserver.observeNoStickyForever { orderId = it }
        // The list's first child is the first pay option, which is the Google Play row found
        // above.
        list.getChildAt(0).performClick()
        JobStart.settle()
        val state = runBlocking { api.checkChargeState(mapOf("orderId" to orderId!!)) }
        // The whole response is the failure message; a null data also fails, since only false is
        // accepted.
        assertEquals(state.toString(), false, state.data?.success)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
