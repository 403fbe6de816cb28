/*
 * Contract for the match feature host: it reports working state and mask-match info, gates and
 * triggers mask-match floating and recharge, starts chats, and builds the session list and message
 * detail fragments.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.netease.bae.message.MatchSuccessMessage
import com.netease.bae.user.i.meta.UserBase

interface MatchFloatingHost {

    val isWorking : Boolean

    val maskMatchInfo : Pair2<Int,Int>?

    fun checkShowMaskMatchFloating() : Boolean

    fun genMastMatchWorkMeta(): MatchDescriptor

    fun getTaskConfig()

    fun showMaskMatchRechargeDialog(activity: FragmentActivity)


    fun isPrivilegeAccount(userId : String?) : Boolean

    fun chatUp(
        activity: FragmentActivity,
        root: ConstraintLayout,
        user: UserBase?,
        pageState: ViewGroupHolder<*>? = null
    )

    fun replayTopicList(imTopics: List<String>): List<String>

    fun sessionListFragment(): Fragment

    fun messageDetailFragment(accid: String, userBase: UserBase?, isMatch: Boolean, uncover: Boolean, chats: Int, targetUncover: Boolean): Fragment

    fun vchatMatchSucc(message: MatchSuccessMessage)
}
