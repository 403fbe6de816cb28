/*
 * Holds chat-screen title state and passes unread gift-box messages for the current session to a
 * floating-screen scheduler. It subscribes to the session's message stream when it is built and
 * detaches in onCleared. Matching messages go to FloatingScreenSchedule, and that scheduler's
 * gifts LiveData is exposed as giftBoxLiveData for the UI.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.bae.message.impl.detail.floatingscreen.FloatingScreenSchedule
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.user.i.meta.Profile
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum

class ChatTitleViewModel : BaseViewModel() {
    val title = MutableLiveData<String>()
    val sessionId = MutableLiveData<String>()
    val profile = MutableLiveData<Profile>()
    private val floatingScreenHelper = FloatingScreenSchedule()
    /**
     * Exposes the scheduler's output directly, so the UI sees gifts in the order and timing the
     * scheduler releases them, not as they arrive.
     */
    val giftBoxLiveData: LiveData<GiftMessage?> = floatingScreenHelper.gifts
    private val messageObserver = Observer<SingleMessage> { onSessionMessage(it) }

    private val sessionMessages: MediatorLiveData<SingleMessage> =
            ServiceLocator.instance.getService(ISessionService::class.java)
                    .getP2pSession("")
                    .observeMessage(4)

    /**
     * observeForever has no lifecycle owner, so this subscription stays live until it is removed
     * explicitly in onCleared.
     */
    init {
        sessionMessages.observeForever(messageObserver)
    }

    /**
     * Removes the forever observer first, then returns the stream to the session service; skipping
     * either step would keep this view model receiving messages after it is cleared.
     */
    override fun onCleared() {
        sessionMessages.removeObserver(messageObserver)
        ServiceLocator.instance.getService(ISessionService::class.java)
                .getP2pSession("")
                .unobserveMessage(sessionMessages, 4)
    }

    private fun onSessionMessage(message: SingleMessage) {
        // Until sessionId is set its value is null, so gifts that carry a real session id are
        // dropped. Only unread box gifts for the shown session reach the scheduler.
        if (message is GiftMessage && message.isBox&& message.sessionId == sessionId.value && message.status != MsgStatusEnum.read) {
            floatingScreenHelper.schedule(message)
        }
    }
}
