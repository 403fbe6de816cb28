package unnamed

import android.os.Build
import android.view.MotionEvent

// Screen X of the given pointer; before API 29 it is derived from the event's raw offset
fun MotionEvent.getPointerX(pointerIndex: Int): Float {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // An invalid pointer index gives 0 instead of throwing.
        runCatching { getRawX(pointerIndex) }.getOrNull() ?: 0f
    } else {
        (runCatching { getX(pointerIndex) }.getOrNull() ?: 0f) + (rawX - x)
    }
}

// Screen Y of the given pointer; before API 29 it is derived from the event's raw offset
fun MotionEvent.getPointerY(pointerIndex: Int): Float {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        runCatching { getRawY(pointerIndex) }.getOrNull() ?: 0f
    } else {
        (runCatching { getY(pointerIndex) }.getOrNull() ?: 0f) + (rawY - y)
    }
}
