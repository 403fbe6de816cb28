/*
 * Declares match-order operations: reading two status flags, dispatching an order from an activity
 * with a Boolean callback, and marking an order finished.
 */
package biz.zentafen

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.INoProguard
import unnamed.Pair2

interface IMatchBizInterface : INoProguard {

    fun orderMatchStatus(): Pair2<Boolean, Boolean>

    fun matchOrderDispatcher(activity: FragmentActivity, orderId: Int, force: Boolean, cb: (Boolean) -> Unit)

    fun orderMatchFinish(orderId: Int)

}
