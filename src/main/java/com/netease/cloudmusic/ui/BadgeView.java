/*
 * The four-argument constructor stores position and margins, pads the text sideways, then calls
 * attachTo. attachTo swaps the target for a FrameLayout in its slot and puts the target and the
 * badge inside it. badgeParams turns position and margins into FrameLayout gravity and margins,
 * both at attach time and whenever a setter changes them on an attached badge. show and hide only
 * toggle visibility.
 */
package com.netease.cloudmusic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.cloudmusic.utils.NeteaseMusicUtils;

/**
 * Text badge laid over a corner of a target view. With a target that has a parent, the target is
 * wrapped in a FrameLayout that takes its place and layout params, and the badge, hidden until
 * show(), sits over it at the given position with the given margins.
 */
public class BadgeView extends TextView {
    /**
     * Values for position; any other number falls to the default branch of badgeParams and acts as
     * top right.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * Null when made by the constructors without a target. It is kept even when the target has no
     * ViewGroup parent, and then the badge is never added anywhere.
     */
    private View target;
    private int position = POSITION_TOP_RIGHT;
    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, View target) {
        this(context, target, POSITION_TOP_RIGHT, 0);
    }

    public BadgeView(Context context, View target, int position, int margin) {
        super(context);
        this.position = position;
        this.horizontalMargin = margin;
        this.verticalMargin = margin;
        // Called while the constructor runs, so an override sees its own class's fields still
        // unset; the padding goes on left and right only.
        int padding = getPadding();
        setPadding(padding, 0, padding, 0);
        if (target != null) {
            attachTo(target);
        }
    }

    protected int getPadding() {
        return NeteaseMusicUtils.dip2px(5f);
    }

    private void attachTo(View target) {
        this.target = target;
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // Index and params are read before removal so the container takes the target's exact
        // place, for example index 2 of a LinearLayout with the target's weight.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        group.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        group.addView(container, index, targetParams);
        // Inside the container the target fills each axis unless it was wrap_content; a fixed
        // 100px width passes to the container, which the target then fills.
        container.addView(target, new FrameLayout.LayoutParams(
                targetParams.width == ViewGroup.LayoutParams.WRAP_CONTENT
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                targetParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
        // Added after the target, so the FrameLayout draws the badge over it.
        container.addView(this, badgeParams());
    }

    private FrameLayout.LayoutParams badgeParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // CENTER ignores both margins, and each corner applies them only on its own two edges; for
        // example, bottom right with margins 4 and 6 gets right 4 and bottom 6.
        switch (position) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                params.setMargins(horizontalMargin, verticalMargin, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                params.setMargins(horizontalMargin, 0, 0, verticalMargin);
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                params.setMargins(0, 0, horizontalMargin, verticalMargin);
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            default:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                params.setMargins(0, verticalMargin, horizontalMargin, 0);
                break;
        }
        return params;
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        horizontalMargin = horizontal;
        verticalMargin = vertical;
        // Only a badge sitting in its container gets new params; otherwise the margins are just
        // stored.
        if (target != null && getParent() != null) {
            setLayoutParams(badgeParams());
        }
    }

    /**
     * One of the POSITION_ constants; a badge attached to a target moves there at once.
     */
    public void setBadgePosition(int position) {
        this.position = position;
        if (target != null && getParent() != null) {
            setLayoutParams(badgeParams());
        }
    }

    public View getTarget() {
        return target;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
