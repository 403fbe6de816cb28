package com.netease.cloudmusic.image.attacher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.ScrollListener;

/**
 * An image view of the image browser that scales: pinching zooms the image between its own size
 * and three times that, and a single tap goes to the view-tap listener with the tap's position.
 * updateImageSize gives the view the decoded image's proportions.
 */
public class NeteaseMusicScaledDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;

    private int animationType;
    private ScrollListener viewTapListener;
    private GestureDetector tapDetector;
    private ScaleGestureDetector scaleDetector;

    public NeteaseMusicScaledDraweeView(Context context) {
        this(context, null);
    }

    public NeteaseMusicScaledDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onScrolled(NeteaseMusicScaledDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** How the image animates when it opens or closes; kept for the browser's transitions. */
    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public int getAnimationType() {
        return animationType;
    }

    public void setOnViewTapListener(ScrollListener listener) {
        this.viewTapListener = listener;
    }

    /** Sizes the view to the image's proportions; a zero side leaves it as it is. */
    public void updateImageSize(int width, int height) {
        if (width > 0 && height > 0) {
            setAspectRatio((float) width / height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= tapDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }
}
