package com.netease.bae.pay.impl

import android.os.Looper
import android.view.View
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.bae.pay.impl.coin.RechargeDialog
import com.netease.bae.pay.impl.coin.RechargeDialogWrapperActivity
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.network.INetworkService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.EventObserverProvider
import unnamed.OrderConfirmIds
import unnamed.ServiceFacade
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RechargeTest {

    @Test
    fun firstRechargeOfferShowsAndABuyStaysUnpaid() {
        JobStart.startLoggedIn()
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        JobStart.next(MainActivity::class.java)
        // home asks for the first-recharge offer and, a few seconds on, opens it for a user who never paid
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        JobStart.settle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.peekNextStartedActivity()?.component?.className.let { it != null && it != RechargeDialogWrapperActivity::class.java.name }) {
            app.nextStartedActivity
        }
        val host = JobStart.next(RechargeDialogWrapperActivity::class.java)
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<RechargeDialog>().single()
        val content = dialog.dialog!!.window!!.decorView
        assertNotNull(JobStart.find(content, "60 coins"))

        // the user taps buy: the app applies for an order and hands it to the store's billing, which answers unpaid
        var orderId: String? = null
        ServiceFacade.getService(IEventCenter::class.java).of(EventObserverProvider::class.java)
            .stringEventObserver.observeNoStickyForever { orderId = it }
        content.findViewById<View>(OrderConfirmIds.buttonView).performClick()
        JobStart.settle()
        val api = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(PayApi::class.java)
        val state = runBlocking { api.checkChargeState(mapOf("orderId" to orderId!!)) }
        assertEquals(state.toString(), false, state.data?.success)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
