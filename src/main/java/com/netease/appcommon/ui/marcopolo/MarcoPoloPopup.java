/*
 * Shows a tip view with an arrow in a borderless, transparent dialog placed next to an anchor
 * view. The constructor builds a vertical LinearLayout container and one reusable Dialog. Each
 * show first sets the cancel and window flags; then arrangeViews orders the arrow and guide views
 * by the direction IslandPositionCalculator picks and measures them, and updatePosition copies the
 * computed x, y and measured size into the window attributes. A one-shot layout listener positions
 * the window again after the first real layout, and every dismissal is reported to the single
 * PopupDismissListener.
 */
package com.netease.appcommon.ui.marcopolo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import unnamed.IslandPositionCalculator;
import unnamed.Styles;

public class MarcoPoloPopup {

    private Dialog dialog;
    private Activity activity;
    private PopupDismissListener listener;
    private IslandPositionCalculator positioner;
    private ViewGroup container;
    public MarcoPoloPopup(Activity activity) {
        this.activity = activity;
        positioner = new IslandPositionCalculator(activity);
        container = createContainer();
        // These flags let the container lay out as though the status bar were hidden, using the
        // full screen area.
        container.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        dialog = new Dialog(activity, Styles.Theme_AppCompat_NoActionBar);
        dialog.setContentView(container);
        // Cancel-on-outside starts enabled, but showCancelable and showNonCancelable each set it
        // again before showing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this::onDialogDismiss);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0f;
        // Top-left gravity makes the window's x and y offsets from the top-left corner, which is
        // what updatePosition writes.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.softInputMode = LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
        dialog.getWindow().setAttributes(params);
    }

    private ViewGroup createContainer() {
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        return container;
    }

    private void onDialogDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss();
        }
    }


    private void arrangeViews(MarcoPoloTip tip) {
        // The views are removed first so that a reused popup does not stack views from an earlier
        // tip.
        container.removeAllViews();

        int location = positioner.computeArrowDirection(tip);
        View arrow = tip.getArrowView();
        // Only BOTTOM and TOP are handled: BOTTOM puts the guide above the arrow, while TOP
        // rotates the arrow 180 degrees and puts it first. Any other value leaves the container
        // empty.
        switch (location) {
            case Gravity.BOTTOM:
                container.addView(tip.getGuideView());
                container.addView(arrow);
                break;
            case Gravity.TOP:
                arrow.setRotation(180);
                container.addView(arrow);
                container.addView(tip.getGuideView());
                break;
        }

        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // AT_MOST with the screen size lets the container wrap its content but never exceed the
        // screen; e.g. on a 1080-wide screen the measured width is at most 1080.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenSize.x, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenSize.y, View.MeasureSpec.AT_MOST);
        container.measure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean showDialog(MarcoPoloTip tip) {
        // With no window token the anchor is not attached to a window, so nothing is shown and
        // false is returned; MarcoPoloQueue then retries.
        if (tip.getIslandView().getWindowToken() == null) {
            return false;
        }

        arrangeViews(tip);
        updatePosition(tip);
        // The first position uses the manual measure. After the dialog's first real layout the
        // position is recomputed, and the listener removes itself so later layouts do not move the
        // window.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshPosition(tip);
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        try {
            // If show throws, the dialog is dismissed and false is returned instead of letting the
            // exception propagate.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return false;
        }
        return true;
    }

    private void updatePosition(MarcoPoloTip tip) {
        // The result holds the window x at index 0, the window y at index 1, and at index 2 the
        // arrow's horizontal shift inside the container.
        int[] position = positioner.computePosition(container, tip);
        tip.getArrowView().setTranslationX(position[2]);

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.x = position[0];
        attributes.y = position[1];
        // Width and height come from the last measure, so arrangeViews must run before this.
        attributes.width = container.getMeasuredWidth();
        attributes.height = container.getMeasuredHeight();
        dialog.getWindow().setAttributes(attributes);
    }

    private void setTouchOutside(boolean touchOutside) {
        dialog.setCanceledOnTouchOutside(touchOutside);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        int newFlag = computeFlags(attributes.flags, touchOutside);
        attributes.flags = newFlag;
        dialog.getWindow().setAttributes(attributes);
    }


    public void dismiss() {
        // While the activity is finishing no dismiss is attempted, so the dismiss listener is not
        // triggered from here.
        if (activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public boolean showCancelable(MarcoPoloTip tip) {
        setTouchOutside(true);
        return showDialog(tip);
    }

    private void refreshPosition(MarcoPoloTip tip) {
        updatePosition(tip);
    }

    public boolean showNonCancelable(MarcoPoloTip tip) {
        setTouchOutside(false);
        return showDialog(tip);
    }

    private int computeFlags(int currentFlags, boolean touchable) {
        int temp = currentFlags;
        // All three flags are cleared first, so the result depends only on touchable and not on
        // what an earlier show set.
        temp &= ~LayoutParams.FLAG_DIM_BEHIND;
        temp &= ~LayoutParams.FLAG_NOT_FOCUSABLE;
        temp &= ~LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        if (touchable) {
            temp |= LayoutParams.FLAG_DIM_BEHIND;
        }

        if (!touchable) {
            //禁止焦点
            temp |= LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        // When not touchable the window also gets FLAG_WATCH_OUTSIDE_TOUCH along with
        // FLAG_NOT_FOCUSABLE, so touches outside it pass to the windows behind.
        if (!touchable) {
            temp |= LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }
        return temp;
    }


    public void setDismissListener(PopupDismissListener listener) {
        this.listener = listener;
    }

    public interface PopupDismissListener {
        void onDismiss();
    }

}
