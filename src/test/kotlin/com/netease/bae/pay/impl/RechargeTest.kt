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
import org.junit.Assert.assertFalse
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
import unnamed.PayIds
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

@RunWith(RobolectricTestRunner::class)
class RechargeSecondOrderTest {

    @Test
    fun aSecondUnpaidOrderIsNotReportedPaidAfterTheFirstWasPaid() {
        JobStart.startLoggedIn()
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)
        // home opens the first-recharge offer a few seconds on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        JobStart.settle()
        var orderId: String? = null
        ServiceFacade.getService(IEventCenter::class.java).of(EventObserverProvider::class.java)
            .stringEventObserver.observeNoStickyForever { orderId = it }
        val successes = { shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .count { it.action == "nmy_rn_event_pay_discount_rechargeSuccess" } }

        // the user taps buy (order A), leaves the store unpaid and cancels the offer: a coin entrance shows on home
        var offer = offer()
        JobStart.tap(offer.findViewById(OrderConfirmIds.buttonView))
        val a = orderId!!
        JobStart.tap(offer.findViewById(OrderConfirmIds.coin_cancel))
        // the user taps the entrance: the offer opens again and the app checks order A, then the user cancels it
        JobStart.tap(JobStart.layOut(home).findViewById(PayIds.root))
        offer = offer()
        JobStart.tap(offer.findViewById(OrderConfirmIds.coin_cancel))
        // the user pays order A: the app's next check sees it paid and reports the recharge
        AppServer.payOrder(a)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        JobStart.settle()
        assertEquals(1, successes())

        // the user opens the offer from the entrance, buys again (order B), leaves it unpaid and cancels
        JobStart.tap(JobStart.layOut(home).findViewById(PayIds.root))
        offer = offer()
        JobStart.tap(offer.findViewById(OrderConfirmIds.buttonView))
        val b = orderId!!
        JobStart.tap(offer.findViewById(OrderConfirmIds.coin_cancel))
        // the user opens the offer once more: order B is unpaid, so no recharge success is reported and the offer stays open
        JobStart.tap(JobStart.layOut(home).findViewById(PayIds.root))
        offer()
        val api = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(PayApi::class.java)
        assertEquals(false, runBlocking { api.checkChargeState(mapOf("orderId" to b)) }.data?.success)
        assertEquals("recharge success reported for unpaid order $b", 1, successes())
        assertFalse(host.isFinishing)
    }

    private lateinit var host: RechargeDialogWrapperActivity

    /** The recharge offer the app opened last, laid out; returns its window's root view. */
    private fun offer(): View {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.peekNextStartedActivity()?.component?.className.let { it != null && it != RechargeDialogWrapperActivity::class.java.name }) {
            app.nextStartedActivity
        }
        host = JobStart.next(RechargeDialogWrapperActivity::class.java)
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<RechargeDialog>().single()
        return JobStart.layOut(dialog.dialog!!.window!!.decorView)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
