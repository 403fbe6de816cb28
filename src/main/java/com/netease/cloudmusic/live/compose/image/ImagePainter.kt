/*
 * Loads an image through a Fresco DraweeHolder and acts as a Compose Painter, drawing whatever
 * painter sits in its painter property. When remembered, it starts a coroutine that combines
 * snapshot flows of the request and the drawn size. Each usable pair becomes a Snapshot that
 * execute checks against the transition predicate. A load shows the placeholder as a Loading
 * state, then installs a controller whose final-image listener switches to a Success state and may
 * restart looping animations. Forgetting or abandoning cancels the coroutines, unregisters the
 * lifecycle observer and detaches the holder.
 */
package com.netease.cloudmusic.live.compose.image

import android.graphics.drawable.Animatable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat as DrawableWrapper
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.DraweeHolder
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.google.accompanist.imageloading.DrawablePainter
import com.netease.cloudmusic.core.iimage.IImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlin.math.roundToInt
import unnamed.AnimationFrameListener
import unnamed.DrawableSizeWrapper
import unnamed.BaseControllerListener
import unnamed.ImageRequest4
import unnamed.IoDispatcher
import unnamed.ServiceLocator
import unnamed.applyRequest
import unnamed.sanitizeSize

/**
 * The constructor request seeds requestState and supplies the context and fade duration for the
 * holder's hierarchy; parentScope only lends its coroutine context.
 */
@Stable
class ImagePainter(
    private val parentScope: CoroutineScope,
    request: ImageRequest4
) : Painter(), RememberObserver {
    /**
     * Child scope created in onRemembered and null after onForgotten; the animation listener also
     * launches restarts in it.
     */
    private var scope: CoroutineScope? = null
    /**
     * The most recent load, cancelled before the next one starts and in onForgotten.
     */
    private var loadJob: Job? = null

    /**
     * Created once in execute and then moved between lifecycles; lifecycle records where it is
     * registered so it can be removed later.
     */
    private var lifecycleObserver: LifecycleObserver? = null
    private var lifecycle: Lifecycle? = null

    /**
     * The size wrapper behind the current DrawablePainter; its drawable is emptied before a
     * replacement is installed.
     */
    private var wrapper: DrawableWrapper? = null

    private var animatable: Animatable? = null
    var predicate: TransitionPredicate = TransitionPredicate.DEFAULT
    /**
     * When true, onRemembered returns at once and leaves any existing scope as it is.
     */
    var remembered: Boolean = false

    /**
     * Backed by Compose state, so the size written in onDraw reaches the snapshotFlow in
     * onRemembered.
     */
    private var size: Size get() = sizeState.value; set(value) { sizeState.value = value }
    private val sizeState = mutableStateOf(Size.Zero)
    private var alpha: Float get() = alphaState.value; set(value) { alphaState.value = value }
    private val alphaState = mutableStateOf(1f)
    private var colorFilter: ColorFilter? get() = colorFilterState.value; set(value) { colorFilterState.value = value }
    private val colorFilterState = mutableStateOf<ColorFilter?>(null)
    var painter: Painter? get() = painterState.value; set(value) { painterState.value = value }
    private val painterState = mutableStateOf<Painter?>(null)
    /**
     * Publicly readable but set only here and by the nested final-image listener.
     */
    var state: State get() = stateState.value; private set(value) { stateState.value = value }
    private val stateState = mutableStateOf<State>(State.Empty)
    var request: ImageRequest4 get() = requestState.value; set(value) { requestState.value = value }
    private val requestState = mutableStateOf(request)
    val holder: DraweeHolder<*>

    init {
        val hierarchy = GenericDraweeHierarchyBuilder(request.context.resources)
            .setFadeDuration(request.fadeDuration ?: 0)
            .build()
        holder = DraweeHolder.create(hierarchy, request.context)
    }

    /** Decides whether a new snapshot has to be loaded. */
    fun interface TransitionPredicate {

        fun shouldTransition(
            previous: Snapshot?,
            current: Snapshot
        ): Boolean

        companion object {
            @JvmField
            val DEFAULT: TransitionPredicate = TransitionPredicate { previous, current ->
                // Load when nothing is shown yet or the request changed.
                current.state == State.Empty || previous?.request != current.request
            }
        }
    }

    /**
     * Storing alpha and returning true tells Painter not to apply alpha itself; onDraw passes the
     * value to the inner painter.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        // Each draw publishes its size, so the loading loop only sees sizes from the first draw
        // onward.
        this@ImagePainter.size = size
        painter?.apply { draw(size, this@ImagePainter.alpha, this@ImagePainter.colorFilter) }
    }

    override val intrinsicSize: Size
        get() = painter?.intrinsicSize ?: Size.Unspecified

    override fun onRemembered() {
        if (remembered) {
            return
        }
        
        // Cancels any earlier scope so that only one collector runs.
        scope?.cancel()
        val context = parentScope.coroutineContext
        // The SupervisorJob is a child of the parent's Job, so cancelling the parent cancels this
        // scope, while a failing child does not cancel the parent.
        val newScope = CoroutineScope(context + SupervisorJob(context[Job]))
        scope = newScope

        newScope.launch {
            var previousSnapshot: Snapshot? = null

            // Observe model changes and execute new requests as they happen.
            snapshotFlow {
                request
            }.combine(snapshotFlow {
                size
            }) { request, size ->
                request to size
            }.collect { (request, size) ->
                val sanitizedSize = sanitizeSize(size) ?: return@collect

                val previous = previousSnapshot

                // Create a new snapshot of all the current state.
                val current = Snapshot(state, request, sanitizedSize)
                // Recorded before the empty check, so a snapshot of an empty request still counts
                // as the previous one.
                previousSnapshot = current

                // An empty request shows nothing.
                if (request.data.isEmpty()) {
                    state = State.Empty
                } else {
                    // Execute the new request.
                    execute(previous, current)
                }
            }
        }
    }

    override fun onForgotten() {
        // The collecting scope is cancelled first so no new load can start while teardown runs.
        scope?.cancel()
        scope = null
        loadJob?.cancel()
        loadJob = null
        lifecycleObserver?.run { lifecycle?.removeObserver(this) }
        lifecycle = null
        holder.onDetach()
        animatable?.stop()
    }

    override fun onAbandoned() {
        onForgotten()
    }

    /**
     * Declared on CoroutineScope so loadJob is launched as a child of the collecting coroutine and
     * ends with it.
     */
    private fun CoroutineScope.execute(previous: Snapshot?, current: Snapshot) {
        if (!predicate.shouldTransition(previous, current)) return

        // Attach the holder while the request's lifecycle is started.
        if (lifecycleObserver == null) {
            // Attaches the holder on ON_START and detaches it on ON_STOP; other events are
            // ignored.
            lifecycleObserver = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> holder.onAttach()
                    Lifecycle.Event.ON_STOP -> holder.onDetach()
                    else -> {
                    }
                }
            }
        }
        // Moves the observer to the new request's lifecycle; when that lifecycle is null, the
        // observer stays unregistered.
        lifecycleObserver?.run {
            lifecycle?.removeObserver(this)
            current.request.lifecycle?.addObserver(this)
        }
        lifecycle = current.request.lifecycle

        animatable?.stop()
        loadJob?.cancel()

        loadJob = launch {
            // Empties the previous wrapper so the old painter draws nothing from now on.
            wrapper?.drawable = EmptyDrawable

            // Falls back from the holder's top-level drawable to the request placeholder, and from
            // there to EmptyDrawable.
            val placeholder = holder.topLevelDrawable ?: current.request.placeholder
            val placeholderWrapper = DrawableSizeWrapper(placeholder ?: EmptyDrawable, size)
            wrapper = placeholderWrapper

            state = State.Loading(DrawablePainter(placeholderWrapper))

            val finalImageListener = ImagePainterFinalImageListener(this@ImagePainter, current)

            holder.applyRequest(current.request)
            holder.topLevelDrawable?.setVisible(true, true)

            // Width and height are rounded, so 120.6 by 80.4 asks for 121 by 80. The loop flag is
            // passed negated, as true when loop is unset, and the final-image listener is passed
            // so that completion reaches onFinalImageSet.
            holder.controller = ServiceLocator.getService(IImage::class.java)
                .obtainController(
                    current.size.width.roundToInt(),
                    current.size.height.roundToInt(),
                    null,
                    current.request.data,
                    false,
                    2048f,
                    false,
                    current.request.placeholderResId ?: 0,
                    !(current.request.loop ?: false),
                    false,
                    0f,
                    null,
                    null,
                    finalImageListener,
                    2048f,
                    true,
                    0f
                )
        }
    }

    sealed class State {

        abstract val painter: Painter?

        object Empty : State() {

            override val painter: Painter?
                get() = null
        }

        data class Loading(override val painter: Painter?) : State()

        data class Success(override val painter: Painter) : State()
    }

    /**
     * Captures the state at collection time; DEFAULT reloads for an Empty state or a changed
     * request, so a resize alone with the same request does not reload.
     */
    data class Snapshot(val state: State, val request: ImageRequest4, val size: Size)

    /**
     * Keeps the snapshot its load began with, so the fallback placeholder matches that request.
     */
    private class ImagePainterFinalImageListener(
        private val painter: ImagePainter,
        private val snapshot: Snapshot
    ) : BaseControllerListener() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            painter.animatable = animatable

            // Forwards to the listener of the painter's current request, not the one in the
            // snapshot.
            painter.request.listener?.onFinalImageSet(id, imageInfo, animatable)

            // If there is neither a top-level drawable nor a placeholder, the state stays Loading.
            val dr = painter.holder.topLevelDrawable ?: snapshot.request.placeholder ?: return

            // Starts the animation only for looping requests; the stop listener that restarts it
            // is added only when anim is also true and the animatable is an AnimatedDrawable2.
            if (painter.request.loop == true) {
                if (painter.request.anim == true)
                    (animatable as? AnimatedDrawable2)?.setAnimationListener(ImagePainterAnimationListener(painter, animatable))
                animatable?.start()
            }

            painter.wrapper?.apply {
                drawable = EmptyDrawable
            }

            val sizeWrapper = DrawableSizeWrapper(dr, painter.size)
            // The new wrapper takes the painter's size at the moment the image arrives.
            painter.wrapper = sizeWrapper
            painter.state = State.Success(DrawablePainter(sizeWrapper))
        }
    }

    private class ImagePainterAnimationListener(
        private val painter: ImagePainter,
        private val animatable: Animatable?
    ) : AnimationFrameListener {

        override fun onAnimationStop(drawable: AnimatedDrawable2) {
            // Restarts on the main dispatcher inside the painter's scope; once that scope is null
            // after onForgotten, no restart is launched.
            painter.scope?.launch(IoDispatcher.main()) {
                animatable?.start()
            }
        }
    }
}
