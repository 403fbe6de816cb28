/*
 * Hosts the order-confirm screen with the toolbar shown. It fills its fields from the launching
 * intent by router injection, then places an OrderConfirmFragment built from them in the
 * container. It closes itself when the boolean event reports true. When PayManager.googleBoostFlag
 * is set, it opens a GooglePayBridge connection in onCreate and ends it in onDestroy.
 */
package com.netease.bae.pay.impl

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import com.netease.appservice.router.KRouter
import com.netease.bae.pay.impl.meta.ProductMeta
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.R
import unnamed.ActionEvent
import unnamed.ActivityToolbarPlugin
import unnamed.EventObserverProvider
import unnamed.GooglePayBridge
import unnamed.ServiceFacade
import unnamed.ServiceLocator

class OrderConfirmActivity : ActivityBase() {
    @JvmField
    var product: ProductMeta? = null

    @JvmField
    var paySource: String? = ""

    @JvmField
    var rechargeType: String? = ""

    /**
     * Non-null, unlike the other fields, because injection turns a missing extra into an empty
     * string.
     */
    @JvmField
    var countryCode: String = ""

    /**
     * Resolved on first access, which happens in onCreate.
     */
    private val eventCenter: EventObserverProvider by lazy {
        ServiceLocator.instance.getService(IEventCenter::class.java).of(EventObserverProvider::class.java)
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin =
        super.createImmersiveConfig().apply { setShowToolbar(true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the fragment is created below, or product, paySource, rechargeType and
        // countryCode would still hold their defaults.
        KRouter.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_confirm)
        setTitle(R.string.recharge_orderConfirm)
        // commitAllowingStateLoss lets the commit go through even after state is saved, accepting
        // that the change may not survive a restore.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.order_confirm_container,
                OrderConfirmFragment.newInstance(product, paySource, rechargeType, countryCode)
            )
            .commitAllowingStateLoss()
        // Close the confirm page once the event reports true.
        eventCenter.booleanEventObserver.observeNoSticky(this) { success ->
            if (success == true) finish()
        }
        if (PayManager.googleBoostFlag) {
            ServiceFacade.getService(GooglePayBridge::class.java)?.startConnection(this)
        }
    }

    override fun onDestroy() {
        // Uses the same flag as onCreate, so the connection is ended only under the condition it
        // was started in.
        if (PayManager.googleBoostFlag) {
            ServiceFacade.getService(GooglePayBridge::class.java)?.endConnection()
        }
        super.onDestroy()
    }

    override fun onIconClick() {
        // Logs the icon tap before the default icon handling runs.
        ActionEvent.create().doLog {
            mspm = "26.P30.S000.M000.K71.4326"
        }
        super.onIconClick()
    }
}
