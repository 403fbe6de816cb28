package unnamed

import android.view.View

/**
 * 数据埋点事件
 */
class ActionEvent(action: String, realTime: Boolean = false) : BILogEvent(action, realTime) {

    /**
     * The dd block customises the event before doBILogImp logs it.
     */
    fun report(view: View? = null, dd: (BILogEvent.() -> UnitSingleton)? = null) {
        // VEST 变体时补充 appSource 标识
        when (HeatUpVariant.variant) {
            RoomType.VEST -> {
                // Added before the dd block, which may still override it.
                putExtra("appSource", "similar")
            }
            else -> {}
        }
        doBILogImp(this, null, null, dd)
        // Only click events whose view has a context push mspm as the refer.
        if ("click" == action && view != null && view.context != null) {
            view.context.pushRefer(mspm)
        }
    }

    /**
     * The name that most callers report under.
     */
    fun doLog(view: View? = null, dd: (BILogEvent.() -> Unit)? = null) = report(view, dd)

    /**
     * Each factory fixes the action string and leaves realTime false.
     */
    companion object {
        /** The short forms that the callers use: each call gives a new event. */
        fun click() = createClick()
        fun impress() = createImpress()
        fun getInstance() = createClick()
        fun instance() = createClick()
        fun get() = createClick()
        fun create() = createClick()
        fun obtain() = createClick()
        @get:JvmName("instanceEvent")
        val instance: ActionEvent get() = createClick()

        fun createClick(): ActionEvent {
            return ActionEvent("click")
        }

        fun createSysDebug(): ActionEvent {
            return ActionEvent("sysdebug")
        }

        fun createImpress(): ActionEvent {
            return ActionEvent("impress")
        }

        fun createLiveProcessor(): ActionEvent {
            return ActionEvent("liveprocessor")
        }

        fun createPlayEnd(): ActionEvent {
            return ActionEvent("playend")
        }

        /** The end event logged when no start event was sent before. */
        fun playEndWithoutStart(): ActionEvent {
            return ActionEvent("playendwithoutstart")
        }

        fun createPlayStart(): ActionEvent {
            return ActionEvent("playstart")
        }

        fun createSlide(): ActionEvent {
            return ActionEvent("slide")
        }

        fun createSpeak(): ActionEvent {
            return ActionEvent("speak")
        }

        fun createViewEnd(): ActionEvent {
            return ActionEvent("viewend")
        }

        fun createViewStart(): ActionEvent {
            return ActionEvent("viewstart")
        }
    }
}
