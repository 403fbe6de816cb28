/*
 * Runs the family-team animation queue. Team IM messages observed while the room is entered are
 * converted into ChatGiftMessage or ChatBigRocketMessage and handed to the base handle. The
 * overrides here decide which messages get anims, turn messages into anims and dispatch anims
 * through a registry to the rocket, CP and gift controllers set up in init. Video anims go to a
 * separate DynamicVideoAdapter queue, and a drawable scale animation sits in servers. Both count
 * toward idleness, and only an idle queue accepts a new anim. Busy/idle changes are posted on the
 * event bus's second observer, and whether the current user gave a gift is posted on its first.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.dynamic

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketLaunchMessage
import com.netease.bae.message.impl.msgmeta.FamilyGiftMessage
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.queue.QueueLifecycleObserver
import com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicClusterGift
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicCpGift
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicGift
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicRocket
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketMessage
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.utils.attach
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.P2PMessage
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.queue.dynamic.DynamicAnim
import com.netease.play.gift.queue.dynamic.DynamicVideoAdapter
import unnamed.BooleanObserverProvider
import unnamed.DisplaySize
import unnamed.DrawableScaleAnimation
import unnamed.DynamicAnimFactory2
import unnamed.DynamicAnimFactoryMap
import unnamed.DynamicAnimHandler
import unnamed.DynamicAnimRegistry
import unnamed.MessageAnimFactoryRegistry
import unnamed.ServiceLocator

class FamilyTeamAnimPlugin(
    host: Fragment,
    // 队列存放的容器
    val container: FrameLayout,
    private val canvas: AnimCanvasView
) : DynamicAnimHandler(-1) {
    private val hostFragment = host
    private val roomViewModel: RoomDetailViewModel by lazy { RoomDetailViewModel.instance() }
    /**
     * Holds video anims inside the same container. It is created lazily on first use by the idle
     * checks or reset.
     */
    private val giftQueue by lazy { DynamicVideoAdapter(this, container) }

    // 消息到动画的map
    private val messageConverter = MessageAnimFactoryRegistry()
    // 动画类型到动画view的map
    private val animFactory = DynamicAnimFactoryMap()
    /**
     * Controllers are keyed by anim class, and canShow and playAnim go through this registry.
     */
    private val pluginDispatcher = DynamicAnimRegistry(animFactory)
    /**
     * Last busy state posted. It changes only in updateAnimating, so repeated values are not
     * posted again.
     */
    private var animating = false
    /**
     * Resolved lazily, on the first post.
     */
    private val eventBus by lazy {
        ServiceLocator.getService(IEventCenter::class.java).of(BooleanObserverProvider::class.java)
    }
    private val lifecycleObserver = QueueLifecycleObserver(this)
    private val familyTeamViewModel: FamilyTeamDetailViewModel by lazy { FamilyTeamDetailViewModel.obtain() }
    /**
     * An empty id means no team subscription is open. It is filled from the first family item
     * after entering and cleared on leaving.
     */
    private var yunxinRoomId: String = ""
    private var teamMessageLive: LiveData<P2PMessage>? = null
    /**
     * A single observer instance, so removeObserver can detach exactly the one that was added.
     */
    private val teamMessageObserver = Observer<P2PMessage> { convertTeamMessage(it) }

    /**
     * Each anim class gets one controller. attachViews runs after all three are registered.
     */
    init {
        pluginDispatcher.registerFactory(DynamicRocket::class.java, RocketToastPlugin())
        pluginDispatcher.registerFactory(DynamicCpGift::class.java, CpGiftPlugin())
        pluginDispatcher.registerFactory(DynamicGift::class.java, GiftPlugin(host, container))
        pluginDispatcher.attachViews(host, container)
        host.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // The scale animation is added both to the canvas, which draws it, and to servers, so the
        // idle checks wait for it to finish.
        val drawableScaleAnim = DrawableScaleAnimation(this)
        canvas.addClient(drawableScaleAnim)
        servers.add(drawableScaleAnim)
        val owner = host.viewLifecycleOwner
        // 生命周期结束时停用队列
        owner.attach {
            setActive(false)
        }
        // Every room-info emission sets the queue active or inactive from its enter flag.
        roomViewModel.roomInfoDisplayLive.observe(owner) {
            setActive(it.enter)
            if (it.enter) {
                // Each entry emission adds another familyLiveData observer. The empty-id guard
                // keeps the team subscription to one until leaving clears the id.
                familyTeamViewModel.familyLiveData.observe(owner) { item ->
                    if (yunxinRoomId.isEmpty()) {
                        yunxinRoomId = item.yunxinRoomId
                        teamMessageLive = ServiceLocator.getService(ISessionService::class.java).getTeam(yunxinRoomId)
                            .observeMessage(2102, 7)
                        teamMessageLive?.observe(owner, teamMessageObserver)
                    }
                }
            } else {
                // Leaving drops the team message observer; clearing the id lets the next room entry
                // subscribe again.
                teamMessageLive?.removeObserver(teamMessageObserver)
                yunxinRoomId = ""
            }
        }
    }

    private fun convertTeamMessage(message: P2PMessage) {
        // Only two message types are converted. Any other message maps to null and is dropped
        // before handle.
        val queueMessage = when (message) {
            is FamilyGiftMessage -> {
                ChatGiftMessage().apply {
                    // A family gift without a gift falls back to Gift(0), with no receiver giving
                    // an empty target list and a missing attachment giving batch 0.
                    gift = message.gift ?: Gift(0)
                    user = message.presentUser?.toProfile()
                    targets = message.receiveUser?.let { listOf(it) } ?: listOf()
                    number = message.number
                    batch = message.attachment?.batch ?: 0
                }
            }

            is FamilyTeamBigRocketLaunchMessage -> {
                ChatBigRocketMessage().apply {
                    // Missing attachment fields default to empty strings or 0, while mvp and
                    // launcher may stay null.
                    this.dynamicUrl = message.attachment?.dynamicUrl ?: ""
                    this.lottieUrl = message.attachment?.lottieUrl ?: ""
                    this.liveRoomNo = message.attachment?.liveRoomNo ?: 0
                    this.level = message.attachment?.level ?: 0
                    this.mvp = message.attachment?.mvp
                    this.launcher = message.attachment?.launcher
                    this.viewKey = message.attachment?.viewKey ?: ""
                    this.bigRocketime = message.attachment?.bigRocketime ?: ""
                }
            }
            else -> null
        }
        queueMessage?.let {
            handle(it)
        }
    }

    /**
     * Posts only on a change. For example, two sendToServer calls while busy post true once, and
     * the later idle update posts false once.
     */
    private fun updateAnimating(value: Boolean) {
        if (animating != value) {
            animating = value
            eventBus.secondObserver.post(value)
        }
    }

    /**
     * 队列是否处于空闲状态
     */
    private fun isQueueIdle(): Boolean {
        // Idle means every server is empty and the video queue is empty as well.
        var isIdle = true
        for (client in servers) {
            if (!client.isEmpty()) {
                isIdle = false
            }
        }
        return isIdle && giftQueue.isEmpty()
    }

    /**
     * 重写块礼物的处理逻辑
     */
    override fun emit(meta: DynamicAnim<out AbsMessage>) {
        // A cluster is split so each gift in it goes through the base emit separately, in cluster
        // order.
        if (meta is DynamicClusterGift) {
            for (gift in meta.cluster) {
                super.emit(gift)
            }
        } else {
            super.emit(meta)
        }
    }

    /**
     * 动画结束后若队列空闲则更新播放状态
     */
    override fun update(meta: DynamicAnim<out AbsMessage>) {
        super.update(meta)
        // Checked after the base update so the finished anim's effect on the queues is seen before
        // false is posted.
        if (isQueueIdle()) {
            updateAnimating(false)
        }
    }

    /**
     * 入队操作，将动画填入队列容器，刷新加载的标志位；
     */
    override fun sendToServer(out: DynamicAnim<out AbsMessage>): Boolean {
        // The result is enqueueIfIdle's. Busy is then posted whenever anything is queued, even if
        // this anim was refused because another one is playing.
        val baseResult = enqueueIfIdle(out)
        if (isQueueIdle().not()) {
            updateAnimating(true)
        }
        return baseResult
    }

    /**
     * 决定当前消息是否显示对应的动画；
     */
    override fun accept(msg: AbsMessage): Boolean {
        return when (msg) {
            is ChatGiftMessage -> {
                // Messages with no giver never get an anim.
                if (msg.user == null) {
                    return false
                }
                val cp = roomViewModel.cpInfo.value
                // A gift matching the room's current CP gift id is accepted straight away. This
                // skips the needShowAnim/hasAnim checks and posts no self state.
                if (cp?.gift?.id == msg.gift.id) {
                    return true
                }
                if (!msg.needShowAnim() || !msg.hasAnim()) {
                    return false
                }
                if (msg.user != null) {
                    val giver = msg.user?.userId
                    // True is posted when the giver's id equals the session user id, for example a
                    // gift the current user sent, and false otherwise.
                    postSelfCpState(giver == Session.userId)
                }
                true
            }
            is ChatBigRocketMessage -> {
                // Rockets are shown only when their live room number matches the current room's.
                roomViewModel.currentLiveRoomNo == msg.liveRoomNo
            }
            else -> false
        }
    }

    override fun reset2() {
        super.reset2()
        // The video queue is cleared after the base reset.
        giftQueue.reset()
    }

    private fun postSelfCpState(isSelf: Boolean) {
        eventBus.firstObserver.post(isSelf)
    }

    /**
     * 实现消息动画map装换的方法；
     */
    override fun transform(msg: AbsMessage): DynamicAnim<out AbsMessage>? {
        // Messages become anims only through factories added with registerConverter.
        return messageConverter.createAnim(msg)
    }

    fun registerConverter(clazz: Class<*>, item: DynamicAnimFactory2<*>) {
        messageConverter.registerFactory(clazz, item)
    }

    override fun destroy() {
        giftQueue.destroy()
    }

    /**
     * 返回是否需要显示对应的动画或者其他动作；
     */
    override fun canShow(
        anim: DynamicAnim<out AbsMessage>,
        kk: DisplaySize,
        dd: ((DynamicAnim<out AbsMessage>) -> Unit)?
    ): Boolean {
        // The registry picks the controller registered for the anim's class and passes it the
        // display size and completion callback.
        return pluginDispatcher.dispatchAnim(anim, kk, dd)
    }

    /**
     * 实现动画动作的执行；
     */
    override fun playAnim(anim: DynamicAnim<out AbsMessage>) {
        pluginDispatcher.playAnim(anim)
    }

    /**
     * 队列空闲时入队，视频动画交给视频队列
     */
    private fun enqueueIfIdle(meta: DynamicAnim<out AbsMessage>): Boolean {
        // Any busy server or a non-empty video queue refuses the anim. This keeps at most one anim
        // running across both paths.
        for (client in servers) {
            if (!client.isEmpty()) {
                return false
            }
        }
        if (!giftQueue.isEmpty()) {
            return false
        }
        // Video anims go to the video queue instead of the base sendToServer.
        if (meta.isVideo) {
            return if (giftQueue.isEmpty()) {
                giftQueue.put(meta)
                true
            } else {
                false
            }
        }
        return super.sendToServer(meta)
    }
}
