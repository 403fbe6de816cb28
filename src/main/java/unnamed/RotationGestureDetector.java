/*
 * Turns a two-finger touch stream into per-move rotation deltas in degrees. onTouchEvent records
 * the starting positions and pointer indices on down events. On each move it measures how far the
 * line between the two pointers turned since the last move and notifies the listener. Lifting a
 * finger clears the matching index, which stops rotation reports until the next pointer-down. The
 * listener reads the last delta through getRotation.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

public class RotationGestureDetector {
    private OnRotationGestureListener mListener;

    private float prevX1;
    private float prevY1;
    private float prevX2;
    private float prevY2;
    private boolean mSkipNextMoveEvent;
    /**
     * Holds the delta of the latest move, not a running total, and is reset to 0 on each down
     * event.
     */
    private float mAngle;

    /**
     * Despite the Id names, these hold the indices returned by findPointerIndex, which are later
     * passed straight to getX and getY.
     */
    private int mPtrId1;
    private int mPtrId2;

    public RotationGestureDetector(final @NonNull OnRotationGestureListener listener) {
        mListener = listener;

        mPtrId1 = MotionEvent.INVALID_POINTER_ID;
        mPtrId2 = MotionEvent.INVALID_POINTER_ID;
    }

    private float calculateAngleBetweenLines(final float fX1, final float fY1, final float fX2, final float fY2,
                                             final float nfX1, final float nfY1, final float nfX2, final float nfY2) {
        // Both lines use the same point order, so the two atan2 angles measure the same
        // finger-to-finger direction at two moments.
        final float angle1 = (float) Math.atan2(fY1 - fY2, fX1 - fX2);
        final float angle2 = (float) Math.atan2(nfY1 - nfY2, nfX1 - nfX2);

        // Converts both angles to degrees before taking the wrapped difference.
        return normalizeAngleDelta(((float) Math.toDegrees(angle1)), ((float) Math.toDegrees(angle2)));
    }

    /**
     * Also writes the result into mAngle, which is why callers may ignore the return value.
     * Example: from 170 to -170 gives -340, which is below -180, so 360 is added and the result is
     * 20.
     */
    private float normalizeAngleDelta(float fromAngle, float toAngle) {
        toAngle = toAngle % 360.0f;
        fromAngle = fromAngle % 360.0f;

        mAngle = toAngle - fromAngle;

        if (mAngle < -180.0f) {
            mAngle += 360.0f;
        } else if (mAngle > 180.0f) {
            mAngle -= 360.0f;
        }

        return mAngle;
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                prevX2 = event.getX();
                prevY2 = event.getY();
                mPtrId1 = event.findPointerIndex(event.getPointerId(0));
                mAngle = 0;
                // The first move after a new pointer reports 0 and only seeds the previous
                // positions, so no jump is computed from stale coordinates.
                mSkipNextMoveEvent = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                prevX1 = event.getX();
                prevY1 = event.getY();
                mPtrId2 = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                mAngle = 0;
                mSkipNextMoveEvent = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Needs both indices set, and the pointer count must exceed the second index so
                // getX(mPtrId2) stays in range.
                if (mPtrId1 != MotionEvent.INVALID_POINTER_ID && mPtrId2 != MotionEvent.INVALID_POINTER_ID
                        && event.getPointerCount() > mPtrId2) {
                    final float nfX1 = event.getX(mPtrId1);
                    final float nfY1 = event.getY(mPtrId1);
                    final float nfX2 = event.getX(mPtrId2);
                    final float nfY2 = event.getY(mPtrId2);

                    if (mSkipNextMoveEvent) {
                        mAngle = 0;
                        mSkipNextMoveEvent = false;
                    } else {
                        // The swapped argument order matches the swapped assignments below: prev*1
                        // holds the second pointer's position and prev*2 the first's.
                        calculateAngleBetweenLines(prevX1, prevY1, prevX2, prevY2, nfX2, nfY2, nfX1, nfY1);
                    }

                    if (mListener != null) {
                        // Called on every qualifying move, including the seeding move with angle
                        // 0; the listener's return value is ignored.
                        mListener.onRotation(this);
                    }

                    prevX1 = nfX2;
                    prevY1 = nfY2;
                    prevX2 = nfX1;
                    prevY2 = nfY1;

                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Clears the second index whichever finger lifted.
                mPtrId2 = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_UP:
                mPtrId1 = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        // Always consumes the event.
        return true;
    }

    public float getRotation() {
        return mAngle;
    }

    public interface OnRotationGestureListener {
        boolean onRotation(RotationGestureDetector rotationDetector);
    }

    /**
     * A no-op listener for callers that do not need a full implementation.
     */
    public static class SimpleOnRotationGestureListener implements OnRotationGestureListener {
        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            return false;
        }
    }
}
