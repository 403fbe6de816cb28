/*
 * Runs a JBox2D world in which sent emoticons fly as circles inside a box built from the view
 * size, and turns their state into pixel data for drawing. onSizeChanged sets the pixel-per-unit
 * scale and rebuilds the walls, sendEmoticon adds a body, invalidate advances the simulation and
 * forEachBody reads each body back. forEachBody also fades and removes a body once it has struck
 * the bottom wall enough times, using a hit counter on each BodyInfo that the contact listener
 * fills. World changes run on the supplied coroutine scope, and every access to the world is
 * guarded by synchronized(world).
 */
package com.netease.cloudmusic.live.demo.sticker.eject

import android.os.SystemClock
import com.netease.bae.message.impl.meta.BallType
import com.netease.bae.message.impl.meta.BodyInfo
import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.live.im.session.runUI
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import org.jbox2d.callbacks.ContactImpulse
import org.jbox2d.callbacks.ContactListener
import org.jbox2d.collision.Manifold
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.EdgeShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.Filter
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World
import org.jbox2d.dynamics.contacts.Contact
import org.jbox2d.dynamics.contacts.EdgeAndCircleContact
import unnamed.BodyInfoFilter
import unnamed.CoroutineContextHolder
import unnamed.EdgeShapeChecker
import unnamed.Logger3
import unnamed.StickerEjectChecker

internal class JBox2DImpl constructor(
    private val scope: CoroutineContextHolder
) {

    /**
     * The tuning values are mutable and live in the companion, so a change applies to every
     * instance at once.
     */
    companion object {
        private const val TAG = "Jbox2DImpl"
        /**
         * World gravity is 10 times this factor along +y, which is downward in view coordinates:
         * 0.2 gives (0, 2).
         */
        var gravityFactor = 0.2f
        var maxBodyCount = 50
        /**
         * This is the number of bottom-wall hits before a body fades, and one hit fewer triggers
         * the spin in beginContact.
         */
        var minHitCount = 2
        var smallBallSize = 0.1f
        var mediumBallSize = 0.2f
        var largeBallSize = 0.4f

        /**
         * This also sets the simulation step: invalidate advances time by maxBalls / 1000 seconds,
         * so 16 gives 0.016 s.
         */
        var maxBalls = 16

        /**
         * This restitution goes to the left, top and right walls; the bottom wall uses 0.
         */
        var restitution = 0.8f

        var angularVelocity = 2f

        var fadeDurationMs = 150L

        /**
         * A value of 1 selects the StickerEjectChecker filter, 2 selects the EdgeShapeChecker, and
         * any other value selects no filter.
         */
        var stickerMode = 1
    }

    private var stickerWidth = 0f
    private var stickerHeight = 0f
    private var aspectRatio = 0f
    /**
     * Pixels per world unit are stickerWidth / 10, so the world is 10 units wide; the value stays
     * 0 until onSizeChanged runs.
     */
    private var pixelScale = 0f


    private var lastInvalidate = 0L
    private val world = World(Vec2(0f, 10f * gravityFactor))


    /**
     * Counts the times each emoticon body touches the bottom wall; the other callbacks do nothing.
     */
    class BodyContactListener : ContactListener {

        override fun preSolve(contact: Contact, oldManifold: Manifold) {

        }

        override fun postSolve(contact: Contact, impulse: ContactImpulse) {
        }

        override fun beginContact(contact: Contact) {
            if (contact !is EdgeAndCircleContact) return
            // Counts a hit only when the border marked with userData true is on the fixture A side and
            // the other body carries a BodyInfo.
            val extra1 = contact.fixtureA.body.userData as? Boolean
            if (extra1 == true) {
                val body2 = contact.fixtureB.body
                val info = body2.userData as? BodyInfo
                info?.let {
                    info.hitCount++
                    // 不用>=保证只会调用一次。
                    if (info.hitCount == minHitCount - 1) {
                        // With minHitCount 2 the spin starts on the first bottom hit, and fading
                        // starts in forEachBody on the second.
                        body2.setAngularVelocity(angularVelocity)
                    }
                }
            }
        }

        override fun endContact(contact: Contact) {

        }
    }


    /**
     * Counts live dynamic bodies: sendEmoticon raises it and only destroyBody lowers it, so walls
     * are never counted.
     */
    private val bodyCount = AtomicInteger()

    init {
        world.setContactListener(BodyContactListener())
    }

    /**
     * Callers already hold the world lock, and synchronized on the same object is reentrant, so
     * the nesting is allowed.
     */
    private fun destroyBody(body: Body) {
        synchronized(world) {
            world.destroyBody(body)
            bodyCount.getAndDecrement()
            Logger3.log(TAG, "消失-1, 当前count:${bodyCount}")
        }
    }

    /**
     * The result becomes the fixture's restitution for locally sent emoticons. Large always gets
     * largeBallSize; otherwise a draw from 1..90 below 60 (59 of 90 values) gives smallBallSize
     * and the rest get mediumBallSize.
     */
    private fun pickRadius(type: BallType): Float {
        return when (type) {
            BallType.Large -> largeBallSize
            else -> if ((1..90).random() < 60) {
                smallBallSize
            } else {
                mediumBallSize
            }
        }
    }

    /**
     * Each remote emoticon takes the next value as its countFlag, and the current value is passed
     * to the filter in forEachBody.
     */
    private var dynamicIndex = 1


    private val edgeShapeLazy by lazy { EdgeShapeChecker() }

    private val circleShapeLazy by lazy { StickerEjectChecker() }

    /**
     * Picks the filter forEachBody uses to discard remote bodies; each checker is created on first
     * use and then reused.
     */
    private fun selectFilter(): BodyInfoFilter? {
        return when (stickerMode) {
            1 -> {
                return circleShape()
            }
            2 -> {
                edgeShape()
            }
            else -> {
                null
            }
        }
    }

    private fun edgeShape(): EdgeShapeChecker {
        return edgeShapeLazy
    }

    private fun circleShape(): StickerEjectChecker {
        return circleShapeLazy
    }

    /**
     * The world height in units keeps the view's aspect ratio, so a 1080 x 1920 view gives 10 x
     * 17.78.
     */
    private val edgeHeight: Float
        get() {
            return 10f * aspectRatio
        }
    private val edgeWidth: Float
        get() {
            return 10f
        }

    /**
     * Converts the send parameters from pixels to world units and adds one dynamic body, returning
     * early when destroyed is set or ejectParam is null. A remote emoticon replays the stored vx,
     * vy, av and reset. A local one computes these and writes av and reset back into ejectParam,
     * so the same values can be replayed.
     */
    fun sendEmoticon(emoji: EmoticonSend, remote: Boolean, onPlayCallback: (() -> Unit)? = null) {
        if (destroyed.get()) return
        scope.launch {
            Logger3.log(TAG, "createSportBody in " + Thread.currentThread().name)
            val ejectParam = emoji.ejectParam ?: run {
                return@launch
            }
            val circleX = ejectParam.circleX
            val circleY = ejectParam.circleY
            // Dividing by pixelScale turns pixels into world units, so onSizeChanged must have run
            // first.
            val x = circleX / pixelScale
            val y = circleY / pixelScale
            val options = BodyDef()
            // 模式
            options.type = BodyType.DYNAMIC
            // 起始坐标
            options.position = Vec2(x, y)
            val target = if (remote) {
                Vec2(ejectParam.vx / pixelScale, ejectParam.vy / pixelScale)
            } else ejectParam.linearY().let { (x, y) ->
                Vec2(x / pixelScale, y / pixelScale)
            }
            options.linearVelocity = target
            val rotateSpeed = if (remote) {
                ejectParam.av
            } else {
                ejectParam.av =
                    angularVelocity
                angularVelocity
            }
            options.angularVelocity = rotateSpeed
            // A count that is a multiple of 10 gets a 3.2-unit body instead of 1.4 units; at
            // pixelScale 108 that is about 345.6 px wide instead of 151.2 px.
            val sizeTimes = if (ejectParam.count % 10 == 0) 3.2f else 1.4f
            val extra = BodyInfo().also {
                it.width = pixelScale * sizeTimes
                it.picUrl = emoji.emoticonItem.staticUrl
                it.mine = remote.not()
                if (remote) {
                    it.countFlag = dynamicIndex++
                }
            }

            options.userData = extra
            val fx = CircleShape()
            // The radius is half the diameter used for BodyInfo.width, so the drawn size matches
            // the collision circle.
            fx.m_radius = sizeTimes / 2
            val offset = FixtureDef().apply {
                shape = fx
                friction = 0f
                if (remote) {
                    restitution = ejectParam.reset
                } else {
                    val newReset = pickRadius(ejectParam.type)
                    ejectParam.reset = newReset
                    restitution = newReset
                }
                density = 1f
                filter = Filter()
                // Box2D fixtures that share a negative group index never collide with each other,
                // so emoticons pass through one another and bounce only off the walls.
                filter.groupIndex = -1
            }
            // Creating the body and raising the counter happen under one lock, so step and
            // forEachBody never see one done without the other.
            synchronized(world) {
                world.createBody(options).createFixture(offset)
                bodyCount.getAndIncrement()
            }
            Logger3.log("jdoe", "发射线速度：${options.linearVelocity.x}.${options.linearVelocity.y}，param内参数:${ejectParam.vx}, ${ejectParam.vy}")
            Logger3.log(TAG, "发送+1，当前count:${bodyCount}")
            emoji.ejectParam = ejectParam
            runUI { onPlayCallback?.invoke() }
        }
    }

    /**
     * Walks every body under the world lock, converts each emoticon body to pixel coordinates,
     * updates its fade and rotation, and hands its BodyInfo to action. It does nothing while the
     * counter is zero or destroyed is set, and it ignores walls and bodies without a BodyInfo.
     */
    fun forEachBody(action: (BodyInfo) -> Unit) {
        if (hasNoBodies() || destroyed.get()) {
            return
        }
        synchronized(world) {
            var body: Body? = world.bodyList
            while (body != null) {
                if (body.type == BodyType.DYNAMIC) {
                    val extra = body.userData as? BodyInfo
                    if (extra != null) {
                        when {
                            // 自己的贴图尺寸不受size滤镜影响
                            extra.mine -> {}
                            // 不匹配的滤镜，销毁。
                            selectFilter()?.matches(extra, dynamicIndex) == true -> {
                                // Only remote bodies reach this check, and a matching body is
                                // removed without being passed to action.
                                destroyBody(body)
                                body = body.next
                                continue
                            }
                            else -> {}
                        }
                        // The body position is the circle centre, so subtracting half the width
                        // gives the top-left corner: centre x 5 at pixelScale 108 with width 151.2
                        // gives 464.4.
                        val x = body.position.x * pixelScale - extra.width / 2
                        val y = body.position.y * pixelScale - extra.width / 2
                        extra.x = x
                        extra.y = y
                        // 2次碰撞就开始消失。
                        if (extra.hitCount >= minHitCount) {
                            // The fade start is recorded once, on the first frame after the hit
                            // threshold is reached.
                            if (extra.startAlphaTime == 0L) {
                                extra.startAlphaTime = SystemClock.elapsedRealtime()
                            }
                            val now = SystemClock.elapsedRealtime()
                            val durationFromStart = now - extra.startAlphaTime
                            // Alpha falls linearly, so 75 ms into a 150 ms fade gives 0.5, and
                            // anything past 150 ms gives 0.
                            extra.alpha = if (durationFromStart > fadeDurationMs) {
                                0f
                            } else {
                                1f - durationFromStart / fadeDurationMs.toFloat()
                            }
                            if (extra.alpha == 0f) {
                                // The body is removed on the frame its alpha reaches 0, but its
                                // info still goes to action below with alpha 0.
                                destroyBody(body)
                            }
                        }

                        // Box2D angles are in radians, so this converts to degrees and negates,
                        // turning π/2 into a rotate of -90.
                        val angle = body.angle / Math.PI.toFloat() * 180
                        val rotate = -1 * angle
                        extra.rotate = rotate
                        action(extra)
                        Logger3.log(
                            TAG, "info,x:" + extra.x + ", y:" + extra.y + ", width:" + extra.width + ", angle: " + rotate + ", alpha:" + extra.alpha
                        )
                    }
                }
                body = body.next
            }
        }
    }

    /**
     * Fixes pixelScale and aspectRatio for the new view size, then rebuilds the walls to match.
     */
    fun onSizeChanged(w: Int, h: Int) {
        Logger3.log(TAG, "w:$w, h:$h")
        stickerWidth = w.toFloat()
        stickerHeight = h.toFloat()
        aspectRatio = stickerHeight / stickerWidth
        pixelScale = stickerWidth / 10f
        initEdges()
    }

    /**
     * Rebuilds the walls on the scope: old static bodies are removed while dynamic bodies stay,
     * then three walls and the counting bottom wall are added.
     */
    private fun initEdges() {
        scope.launch {
            synchronized(world) {
                Logger3.log(TAG, "initEdges in " + Thread.currentThread().name)
                // 清理旧有边界
                var body = world.bodyList
                while (body != null) {
                    if (body.type == BodyType.STATIC) {
                        world.destroyBody(body)
                    }
                    body = body.next
                }
                // 上下左右四个点开始边界
                val pointsOfStageBorder = listOf(
                    Vec2(0f, edgeHeight),
                    Vec2(0f, 0f),
                    Vec2(edgeWidth, 0f),
                    Vec2(edgeWidth, edgeHeight)
                )

                // Segments 0→1, 1→2 and 2→3 form the left, top and right walls, and (i + 1) % 4
                // never wraps for i up to 2.
                for (i in 0..2) {
                    val options = BodyDef()
                    // 边界是静态
                    options.type = BodyType.STATIC
                    val borderPiece = world
                        .createBody(options)
                    val staticShape = EdgeShape()
                    staticShape.set(pointsOfStageBorder[i], pointsOfStageBorder[(i + 1) % 4])
                    FixtureDef().apply {
                        shape = staticShape
                        restitution = JBox2DImpl.restitution
                        density = 1f
                        borderPiece.createFixture(this)
                    }
                }

                // The bottom wall runs from point 0 to point 3 with no bounce or friction, and its
                // userData true is what beginContact checks before counting a hit.
                val options = BodyDef()
                options.type = BodyType.STATIC
                val borderPiece = world.createBody(options)
                val staticShape = EdgeShape()
                staticShape.set(pointsOfStageBorder[0], pointsOfStageBorder[3])
                FixtureDef().apply {
                    shape = staticShape
                    friction = 0f
                    restitution = 0f
                    density = 1f
                    // 标记为参与碰撞计数的边界
                    borderPiece.userData = true
                    borderPiece.createFixture(this)
                }
            }
        }
    }

    private val destroyed = AtomicBoolean()

    /**
     * Removes every emoticon body on the scope while keeping the walls, so the instance stays
     * usable. While the cleanup runs, destroyed is true, and sendEmoticon and forEachBody return
     * early.
     */
    fun destroy() {
        scope.launch {
            destroyed.compareAndSet(false, true)
            synchronized(world) {
                var body = world.bodyList
                while (body != null) {
                    if (body.type == BodyType.DYNAMIC) {
                        destroyBody(body)
                    }
                    body = body.next
                }
                // Clearing the flag after the cleanup lets new emoticons be sent again.
                destroyed.compareAndSet(true, false)
            }
        }
    }

    /**
     * 不需要在ui线程，该方法内部有切线程开销
     */
    fun invalidate() {
        // Advances the world by one fixed step rather than by the real time elapsed;
        // lastInvalidate only records when the call ran.
        scope.launch {
            Logger3.log(TAG, "invalidate in ${Thread.currentThread().name}")
            val now = SystemClock.elapsedRealtime()
            if (lastInvalidate == 0L) {
                lastInvalidate = now
            } else {
                lastInvalidate = now
            }
            synchronized(world) {
                world.step(maxBalls / 1000f, 10, 10)
            }
        }
    }

    /**
     * Returns true when no emoticon body is alive; walls don't count.
     */
    fun hasNoBodies() = bodyCount.get() <= 0
}
