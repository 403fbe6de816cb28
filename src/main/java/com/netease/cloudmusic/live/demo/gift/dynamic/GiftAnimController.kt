/*
 * Turns incoming IM messages into dynamic animations and decides where each one plays. accept
 * filters messages, transform maps them through the message registry into DynamicAnim objects,
 * emit splits cluster gifts into their members, and sendToServer passes an animation on only when
 * nothing is playing or waiting, with video animations going to the waiting queue instead. canShow
 * routes rocket, CP gift and box gifts to their own toast or plugin views, and playAnim later
 * binds the binders it created. Shared state tracks whether anything is playing, posted to the
 * event center only on change, and counts canvas frames between a big gift's start and its update
 * to log a per-frame time. Room entry drives setActive and turns frame counting on or off.
 */
package com.netease.cloudmusic.live.demo.gift.dynamic

import android.os.SystemClock
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.queue.QueueLifecycleObserver
import com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView
import com.netease.cloudmusic.live.demo.chat.message.PkDynamicAnimMessage
import com.netease.cloudmusic.live.demo.chat.message.UserEnterRoomImMsg
import com.netease.cloudmusic.live.demo.gift.dynamic.factory.AltToastAnimFactory
import com.netease.cloudmusic.live.demo.gift.dynamic.factory.ToastAnimFactory
import com.netease.cloudmusic.live.demo.gift.dynamic.plugin.BoxGiftDrawOutPlugin
import com.netease.cloudmusic.live.demo.gift.dynamic.toast.BigRocketToast
import com.netease.cloudmusic.live.demo.gift.dynamic.toast.CpGiftToast
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketMessage
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightSoldierMeta
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.attach
import com.netease.play.gift.queue.dynamic.DynamicAnim
import com.netease.play.gift.queue.dynamic.DynamicVideoAdapter
import unnamed.BigRocketAnimFactory
import unnamed.BooleanObserverProvider
import unnamed.DisplaySize
import unnamed.DrawableScaleAnimation
import unnamed.DynamicAnimFactoryMap
import unnamed.DynamicAnimHandler
import unnamed.GiftDynamicFactory
import unnamed.InfoBinder
import unnamed.MessageAnimFactoryRegistry
import unnamed.PkDynamicAnimFactory
import unnamed.RandomSampler
import unnamed.RoomEntryState
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.UserEnterRoomAnimFactory
import unnamed.ViewGroupHolder
import unnamed.pairOf

/**
 * 动画管理类，分为3部分
 *
 * [messageMapper]
 * 将单个消息转换为[DynamicAnim]
 *
 * [queue]
 * 动画等待队列
 *
 * [animFactory]
 * 根据[DynamicAnim]生成对应的绘制实体
 */
class GiftAnimController(private val host: Fragment, container: FrameLayout, canvas: AnimCanvasView) :
    DynamicAnimHandler(
        102, 11215, 114001
    ) {
    /**
     * Last value posted through setPlaying; kept so the same state is not posted twice in a row.
     */
    private var playing = false

    /**
     * Frames drawn on the canvas, reset when a big gift starts in canShow and again after its rate
     * is logged in update.
     */
    private var drawCount = 0

    /**
     * Binders created in canShow and bound to their animation in playAnim; each holds only the
     * most recent rocket or CP gift.
     */
    private var rocketAnim: InfoBinder<DynamicAnim<out AbsMessage>>? = null
    private var cpGiftAnim: InfoBinder<DynamicAnim<out AbsMessage>>? = null
    /**
     * Box gift plugin currently on screen, cleared by its own completion callback.
     */
    private var plugin: BoxGiftDrawOutPlugin? = null

    /**
     * 观察房间信息变化
     */
    private val roomDetailViewModel = RoomDetailViewModel.instance()

    /**
     * Start time of the current big gift, set in canShow and used as the start of the logged rate.
     */
    private var giftStartTime = SystemClock.elapsedRealtime()

    val container: FrameLayout = container

    val canvas: AnimCanvasView = canvas

    /**
     * 最后一个大礼物的时间
     */
    private var lastGiftTime = SystemClock.elapsedRealtime()

    /**
     * 动画创建注册
     * 将一个回话中的消息转换为动画
     */
    private val messageMapper = MessageAnimFactoryRegistry().apply {
        // Each message class maps to one factory; accept decides beforehand whether a message of
        // that class is wanted at all.
        registerFactory(ChatGiftMessage::class.java, GiftDynamicFactory())
        registerFactory(UserEnterRoomImMsg::class.java, UserEnterRoomAnimFactory())
        registerFactory(ChatBigRocketMessage::class.java, BigRocketAnimFactory())
        registerFactory(PkDynamicAnimMessage::class.java, PkDynamicAnimFactory())
    }

    /**
     * 动画工厂
     * 将[DynamicAnim]转换为[InfoBinder]
     */
    private val animFactory = DynamicAnimFactoryMap().apply {
        // Only these two animation types have view factories; canShow is the only caller of
        // transform on this map.
        register(DynamicRocket::class.java, ToastAnimFactory(host, container))
        register(DynamicCpGift::class.java, AltToastAnimFactory(host, container))
    }

    /**
     * Lazy so the service is looked up only on first use; the first observer carries the self-sent
     * flag and the second carries the playing state.
     */
    private val eventCenter by lazy {
        ServiceLocator.getService(IEventCenter::class.java)
            .of(BooleanObserverProvider::class.java)
    }

    private val pkInfoViewModel by lazy {
        PkInfoViewModel.create()
    }

    /**
     * Registered on the host's view lifecycle, so queue handling follows the fragment's view
     * rather than the fragment itself.
     */
    private val queueObserver = QueueLifecycleObserver<AbsMessage>(this)

    /**
     * 统计绘制帧数
     */
    private val drawListener = ViewTreeObserver.OnDrawListener {
        onDrawFrame()
    }

    /**
     * Uses host.viewLifecycleOwner, so the controller must be built after the fragment's view
     * exists.
     */
    init {
        host.viewLifecycleOwner.lifecycle.addObserver(queueObserver)

        val scaleAnimation = DrawableScaleAnimation(this)

        // The same scale animation is both a canvas client and a server, so isIdle and tryEnqueue
        // wait for it to become empty.
        canvas.addClient(scaleAnimation)
        // 将动画加入到播放池
        // 以便判断当前动画是否播放完毕
        this.servers.add(scaleAnimation)

        val viewLifecycleOwner = host.viewLifecycleOwner

        roomDetailViewModel.roomInfoDisplayLive.observe(viewLifecycleOwner) { pm ->
            handlePlayState(pm)
        }

        // Frame counting starts at once; handlePlayState removes this listener before re-adding
        // it, so an enter state does not stack a second registration.
        canvas.viewTreeObserver.addOnDrawListener(drawListener)

        // On view destroy the handler is deactivated and the draw listener removed, so nothing
        // keeps counting frames for a dead view.
        host.viewLifecycleOwner.attach(onDestroy = {
            setActive(false)
            canvas.viewTreeObserver.removeOnDrawListener(drawListener)
        })

        // Each soldier in the list becomes its own PkDynamicAnimMessage and goes through the
        // normal handle path, where accept still filters it.
        pkInfoViewModel.soldierLiveData.observeWithNoStick(viewLifecycleOwner) { list ->
            handlePkSoldiers(list)
        }
    }

    /**
     * Drives both setActive and frame counting from the room entry flag.
     */
    private fun handlePlayState(entryState: RoomEntryState) {
        setActive(entryState.enter)

        // Leaving the room also stops frame counting; entering starts it again, once.
        // 移除观察，不再监听绘制
        canvas.viewTreeObserver.removeOnDrawListener(drawListener)
        if (entryState.enter) {
            canvas.viewTreeObserver.addOnDrawListener(drawListener)
        }
    }

    /**
     * A null list does nothing; an empty list sends no messages.
     */
    private fun handlePkSoldiers(it: List<PkFightSoldierMeta>?) {
        it?.forEach { soldier ->
            val msg = PkDynamicAnimMessage()

            msg.mSoldier = soldier

            handle(msg)
        }
    }

    /**
     * 当所有动画播放完毕后认为是空闲的
     */
    private fun isIdle(): Boolean {
        // Requires both the servers and the video queue to be empty; a single running video keeps
        // the controller busy.
        return this.servers.all { it.isEmpty() } && queue.isEmpty()
    }

    /**
     * 是否是一个大礼物
     */
    private fun isBigGift(id: Int): Boolean {
        // Reads the configured id list on every call; with no config the default empty list makes
        // every id non-big. A null gift id is checked as 0.
        val gifts = SimilarConfigs.getIds("gift#bigGiftId", emptyList<Int>())

        return gifts.contains(id)
    }

    /**
     * 更新播放状态
     * 状态更改后还需要通知给关注者
     */
    private fun setPlaying(isPlaying: Boolean) {
        // Posting only on change means repeated sendToServer calls while busy do not flood
        // observers.
        if (playing != isPlaying) {
            playing = isPlaying

            eventCenter.secondObserver.post(isPlaying)
        }
    }

    //-------------------------------动画处理-------------------------------

    /**
     * 动画等待队列
     * 视频类动画在[tryEnqueue]中加入
     */
    private val queue by lazy {
        // Lazy, so the video adapter is only created the first time the queue is touched.
        DynamicVideoAdapter(this, container)
    }

    /**
     * 尝试加入到动画队列
     */
    private fun tryEnqueue(meta: DynamicAnim<out AbsMessage>): Boolean {
        // Animations are accepted one at a time: anything still running on a server makes this
        // return false.
        if (!servers.all { it.isEmpty() }) {
            // 还有动画在播放
            return false
        }

        if (!queue.isEmpty()) {
            // 队列中还有等待的动画
            return false
        }

        // A video animation is put in the queue and never reaches the base sendToServer.
        if (meta.isVideo) {
            // 视频类动画在队列为空时直接加入队列
            return if (queue.isEmpty()) {
                queue.put(meta)

                true
            } else {
                false
            }
        }

        // Non-video animations are handed to the base class implementation, bypassing this class's
        // override.
        return super.sendToServer(meta)
    }

    /**
     * A cluster gift is not emitted itself; each member goes through the base emit on its own, so
     * a cluster of 3 produces 3 emits.
     */
    override fun emit(meta: DynamicAnim<out AbsMessage>) {
        if (meta is DynamicClusterGift) {
            meta.cluster.forEach {
                super.emit(it)
            }
        } else {
            super.emit(meta)
        }
    }

    /**
     * 动画开始播放
     * 大礼物上报监控数据
     */
    override fun update(meta: DynamicAnim<out AbsMessage>) {
        // The base update runs first, so the idle check below sees the state after it.
        super.update(meta)

        if (meta is DynamicGift) {
            // Example: a big gift started at 10000 ms and updated at 13000 ms after 150 frames
            // logs a rate of 3000 / 150 = 20 ms per frame; with 0 frames the divisor is clamped to
            // 1, giving 3000.
            if (isBigGift(meta.giftId?.toInt() ?: 0)) {
                lastGiftTime = SystemClock.elapsedRealtime()

                val monitor = ServiceLocator.getService(Monitor::class.java)

                // The sampler at 1.0 is installed only once, on the first big gift logged.
                if (monitor.getSampler("giftMonitor_topGift") == null) {
                    monitor.setSampler("giftMonitor_topGift", RandomSampler(1.0))
                }

                monitor.log(
                    "giftMonitor_topGift",
                    1,
                    mapOf(
                        "rate" pairOf (lastGiftTime - giftStartTime) / drawCount.coerceAtLeast(1),
                        "giftId" pairOf meta.giftId
                    )
                )

                // Reset so the next big gift's count starts from zero even if canShow does not
                // reset it.
                drawCount = 0
            }
        }

        // Playing becomes false here only once nothing is on a server or in the queue.
        if (isIdle()) {
            setPlaying(false)
        }
    }

    //-------------------------------部分接口实现-------------------------------

    override fun sendToServer(meta: DynamicAnim<out AbsMessage>): Boolean {
        // Playing is set true whenever something is still busy afterwards, whether or not this
        // animation was taken.
        val enqueued = tryEnqueue(meta)

        if (!isIdle()) {
            setPlaying(true)
        }

        return enqueued
    }

    /**
     * 判断能否转换为动画
     * 能加入队列中
     */
    override fun accept(msg: AbsMessage): Boolean {
        when (msg) {
            is ChatGiftMessage -> {
                // Gift messages with no sender are dropped before any other check.
                if (msg.user == null) {
                    return false
                }
                // 房间当前的cp礼物直接接受
                val cpInfo = roomDetailViewModel.cpInfo.value
                // A gift matching the room's current CP gift is accepted even if it reports no
                // animation, and the self-sent flag is not posted for it.
                if (cpInfo != null && cpInfo.gift?.id == msg.gift.id) {
                    return true
                }
                if (!msg.needShowAnim() || !msg.hasAnim()) {
                    return false
                }

                // Tells observers whether the accepted gift came from the logged-in user.
                msg.user?.run { notifySelfSent(userId == Session.userId) }

                return true
            }

            is UserEnterRoomImMsg ->
                return msg.user?.dressUpInfos?.vehicle?.imgUrl?.isNotEmpty() == true
                        || msg.user?.benefitInfos?.get("roomEnter")?.dynamicImageUrl?.isNotEmpty() == true

            is ChatBigRocketMessage -> {
                // Rocket messages from another room are rejected.
                if (roomDetailViewModel.currentLiveRoomNo != msg.liveRoomNo) {
                    return false
                }
                return true
            }

            is PkDynamicAnimMessage -> {
                // A null soldier, a non-dynamic soldier or an empty dynamic image URL all give
                // false.
                return !msg.mSoldier?.takeIf { it.isDynamic() }?.armyImgUrl?.dynamicImg.isNullOrEmpty()
            }
        }

        return false
    }

    /**
     * The waiting queue is reset after the base state, so queued videos do not survive a reset.
     */
    override fun reset2() {
        super.reset2()

        queue.reset()
    }

    /**
     * 由独立视图播放的动画
     * 返回true表示已处理
     */
    override fun canShow(
        anim: DynamicAnim<out AbsMessage>,
        size: DisplaySize,
        onDone: ((DynamicAnim<out AbsMessage>) -> Unit)?,
    ): Boolean {
        // True means the animation is played here by its own view and onDone reports when it ends;
        // false leaves it to the normal drawing path.
        return when (anim) {
            is DynamicRocket -> {
                // On failure the rocket reward is delayed by 1000 ms through the room view model.
                rocketAnim = animFactory.transform(anim)

                (rocketAnim as? BigRocketToast)?.let {
                    it.bindRocket(anim) { onDone?.invoke(anim) }

                    it.setFailCallback {
                        roomDetailViewModel.delayRocketReward(1000L)
                    }
                }
                true
            }

            is DynamicCpGift -> {
                (cpGiftAnim as? PluginBase<*, *>)?.dismiss(null)
                // The previous CP toast is dismissed first, so only one is on screen at a time.
                cpGiftAnim = animFactory.transform(anim)

                (cpGiftAnim as? CpGiftToast)?.let {

                    val lottieUrl = anim.lottieUrl
                    val sendUserNick = anim.user.getNickName()
                    // The third argument is the first target's avatar URL, or an empty string when
                    // there are no targets.
                    val cpName = anim.msg.targets?.firstOrNull()?.avatarImgUrl ?: ""
                    it.loadResources(lottieUrl, sendUserNick, cpName) { onDone?.invoke(anim) }
                }
                true
            }

            is DynamicGift -> {
                // Starting the timer and clearing the frame count here makes the rate logged in
                // update cover only this gift's frames.
                if (isBigGift(anim.giftId?.toInt() ?: 0)) {
                    drawCount = 0

                    giftStartTime = SystemClock.elapsedRealtime()
                }

                // Only gift type 403 is shown by the box plugin; other gifts return false and play
                // normally.
                if (anim.msg.gift.giftType == 403) {
                    BoxGiftDrawOutPlugin(

                        host, ViewGroupHolder(container)
                    ) {
                        // The plugin is dismissed and its field cleared before onDone, so the next
                        // box gift starts with no leftover view.
                        this.plugin?.dismiss(null)
                        this.plugin = null

                        onDone?.invoke(anim)
                    }.also { plugin = it }.show(anim)

                    true
                } else {
                    false
                }
            }

            else -> false
        }
    }

    /**
     * Binds the binder that canShow built for the same animation; other animation types need no
     * binding here.
     */
    override fun playAnim(anim: DynamicAnim<out AbsMessage>) {
        if (anim == null) {
            return
        }

        when (anim) {
            is DynamicRocket ->
                rocketAnim?.bind(anim)

            is DynamicCpGift ->
                cpGiftAnim?.bind(anim)
        }
    }

    /**
     * Runs on every canvas draw while the listener is registered.
     */
    private fun onDrawFrame() {
        drawCount++
    }

    private fun notifySelfSent(sentBySelf: Boolean) {
        eventCenter.firstObserver.post(sentBySelf)
    }

    /**
     * Returns null when the registry has no factory for the message class.
     */
    override fun transform(msg: AbsMessage): DynamicAnim<out AbsMessage>? {
        return messageMapper.createAnim(msg)
    }

    /**
     * Only the video queue is released here; observers are removed through the view lifecycle.
     */
    override fun destroy() {
        this.queue.destroy()
    }
}
