/*
 * Adapts a MaleRewardsDatasource to IMaleUserRewardsLoader, passing every task, callback and read
 * call on to ds. On construction it hooks a P2P message sender into the session service and calls
 * ds.destory() on each logout it observes. Reward start and end messages that go through that
 * sender are then handled in a global coroutine. A start message begins a countdown task through
 * the service-located loader and, on success, is reposted to receive observers. An end message is
 * reposted to send observers.
 */
package com.netease.bae.message.impl.external

import android.content.Context
import com.netease.bae.message.impl.external.malerewards.MaleRewardsDatasource
import com.netease.bae.message.impl.message.MaleReplyRewardEndMessage
import com.netease.bae.message.impl.message.MaleReplyRewardStartMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.MessageSender
import unnamed.ModeCode2
import unnamed.Resource
import unnamed.RewardCountDownTimer
import unnamed.ServiceLocator
import unnamed.SingleMessageObservers
import unnamed.UserEventObservers

class MaleUserRewardsLoader(context: Context) : IMaleUserRewardsLoader {

    /**
     * Resolved on first use, which happens in the init block below.
     */
    private val sessionService: ISessionService by lazy {
        ServiceLocator.instance.getService(ISessionService::class.java)
    }

    /**
     * Only reward start and end messages reach onNewSessionAndUpdateAsync; anything that is not a
     * SingleMessage, and any other message type, is ignored.
     */
    private val p2pImpressor = object : MessageSender {
        override fun send(type: SessionTypeEnum, id: String, message: AbsMessage, from: ModeCode2) {
            if (message !is SingleMessage) {
                return
            }
            when (message) {
                is MaleReplyRewardStartMessage,
                is MaleReplyRewardEndMessage -> {
                    onNewSessionAndUpdateAsync(message.sessionId, message, from)
                }
                else -> {
                    //do nothing
                }
            }
        }
    }

    /**
     * Declared above init, so it is already built when the logout observer that refers to it is
     * registered.
     */
    val ds = MaleRewardsDatasource(context)

    init {
        sessionService.addImpressor(SessionTypeEnum.P2P, "", p2pImpressor)

        // The observer stays registered for the loader's lifetime, and every logout it receives
        // clears ds.
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(UserEventObservers::class.java)
            .logout()
            .observeNoStickyForever {
                ds.destory()
            }
    }

    /**
     * Checks only whether ds currently tracks a timer under accId.
     */
    override fun hasTask(accId: String): Boolean {
        return ds.newCurrentTasks.containsKey(accId)
    }

    override fun hasTask(): Boolean {
        return ds.newCurrentTasks.isNotEmpty()
    }

    /**
     * The work runs on GlobalCoroutineScope, so send returns before any task starts or any message
     * is posted.
     */
    private fun onNewSessionAndUpdateAsync(sessionId: String, message: AbsMessage, from: ModeCode2) {
        GlobalCoroutineScope.instance.launch {
            // Both branches require from.isTwo(); with any other mode the message is dropped.
            if (message is MaleReplyRewardStartMessage && from.isTwo()) {
                // The loader is fetched from ServiceLocator rather than taken as this, so
                // whichever implementation is registered there receives the task.
                val loader = ServiceLocator.instance.getService(IMaleUserRewardsLoader::class.java)
                // The success callback reloads the row for this session, then posts the original
                // start message to the receive observers.
                loader.startNewTask(message.toMaleUserReward()) {
                    loader.loadSync(arrayListOf(QueryRequest(sessionId)))
                    ServiceLocator.instance.getService(IEventCenter::class.java)
                        .of(SingleMessageObservers::class.java)
                        .getReceiveObserver()
                        .post(message)
                }
            }
            // End messages start or stop no task here; they are only reposted to the send
            // observers.
            if (message is MaleReplyRewardEndMessage && from.isTwo()) {
                ServiceLocator.instance.getService(IEventCenter::class.java)
                    .of(SingleMessageObservers::class.java)
                    .getSendObserver()
                    .post(message)
            }
        }
    }

    /**
     * Clearing callbacks maps to ds.cancelAll().
     */
    override fun clearCallback() {
        ds.cancelAll()
    }

    /**
     * Passes true to removeTask, while removeExternalContent relies on its default argument.
     */
    override fun finishTask(accId: String) {
        ds.removeTask(accId, true)
    }

    override suspend fun loadSync(request: List<QueryRequest>): Resource<List<QueryRequest>, List<MaleUserReward>> {
        return ds.read(request)
    }

    /**
     * The session id is used directly as the account id for the lookup.
     */
    override suspend fun queryExternalContent(sessionId: String): MaleUserReward? {
        return ds.readByAccId(sessionId)
    }


    override fun registerTimerCallback(accId: String, callback: (MaleUserReward) -> Unit) {
        ds.setTaskCallback(accId, callback)
    }

    override fun removeExternalContent(sessionId: String) {
        ds.removeTask(sessionId)
    }

    /**
     * Returns null when ds tracks no timer for accId.
     */
    override fun runningTask(accId: String): RewardCountDownTimer? {
        return ds.newCurrentTasks[accId]
    }

    override fun saveAllTask() {
        ds.saveAllTasks()
    }

    override fun saveExternalContent(content: MaleUserReward, userBase: UserBase?) {
    }

    override fun startNewTask(meta: MaleUserReward, success: suspend () -> Unit) {
        ds.startNewTask(meta, success)
    }


    /**
     * Unregistering a callback cancels the account's task in ds through cancelTask.
     */
    override fun unregisterTimerCallback(accId: String) {
        ds.cancelTask(accId)
    }
}
