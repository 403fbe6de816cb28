/*
 * Shows an anchor view as a separate window that follows a SeekBar's thumb during a drag. It
 * forwards every seek event to the listeners added through addListener. After construction, a 1×1
 * probe window measures windowOffset, the screen y at which a window's y of 0 lands.
 * onStartTrackingTouch records the track's screen bounds and adds the anchor window,
 * onProgressChanged moves it, and onStopTrackingTouch removes it. All positions pass through the
 * single layoutParams field, and the helper must be registered as the SeekBar's listener to get
 * these calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.netease.cloudmusic.utils.CompatibleUtils;
import com.netease.cloudmusic.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SeekBarPopupHelper implements OnSeekBarChangeListener {

    private View anchorView;
    private boolean tracking;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private int windowOffset;
    private Rect trackRect;
    private List<OnSeekBarChangeListener> listeners;
    private int verticalOffset;
    private boolean showAbove;

    public SeekBarPopupHelper(final SeekBar seekBar, Context context, View anchorView, int verticalOffset, boolean showAbove) {
        this.anchorView = anchorView;
        // The anchor stays invisible until the first positioned progress update makes it visible.
        this.anchorView.setVisibility(View.INVISIBLE);
        tracking = false;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        windowOffset = 0;
        // The probe is added 100 ms later from the SeekBar's message queue. Any failure is
        // swallowed in showPopupSafely, which leaves windowOffset at 0.
        seekBar.postDelayed(() -> showPopupSafely(context), 100);
        trackRect = new Rect();
        listeners = new ArrayList<>();
        this.verticalOffset = verticalOffset;
        this.showAbove = showAbove;
    }

    private void addPopupView(Context context) {
        WindowManager.LayoutParams layoutParams = createLayoutParams();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = 1;
        layoutParams.height = 1;
        View view = new View(context);
        try {
            windowManager.addView(view, layoutParams);
        } catch (Exception ignored) {
        }
        // Posted so that the location is read after the probe has been attached and laid out.
        view.post(() -> updateWindowOffset(view));
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        if (CompatibleUtils.isMIUI() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        return layoutParams;
    }

    private void updateWindowOffset(View view) {
        int[] outLocation = new int[2];
        view.getLocationOnScreen(outLocation);
        // Only the y coordinate is kept; it is subtracted from every y set in onProgressChanged.
        windowOffset = outLocation[1];
        Timber.d("WindowOffset = " + windowOffset);
        removePopupView(view);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int anchorWidth = anchorView.getWidth();
        // Skipped outside a drag and while the anchor is still unmeasured (width 0), but listeners
        // are notified in every case.
        if (tracking && anchorWidth > 0) {
            // Worked example: left 100, width 400, max 100 and progress 25 give 200. With a 60 px
            // anchor, x becomes 170, which centres the anchor on that point.
            float trackPosition = trackRect.left + trackRect.width() / (float) seekBar.getMax() * progress;
            layoutParams.x = (int) (trackPosition - (anchorWidth / 2));
            Timber.d("WindowOffset set = " + windowOffset);
            if (showAbove) {
                // With top 800, height 50, verticalOffset 10 and windowOffset 24, this gives y =
                // 716, which puts the anchor's bottom 10 px above the track on screen. The other
                // branch lifts it a further 16 dp.
                layoutParams.y = trackRect.top - anchorView.getHeight() - verticalOffset - windowOffset;
            } else {
                layoutParams.y = trackRect.top - anchorView.getHeight() - DimensionUtils.dpToPx(16.0F) - verticalOffset - windowOffset;
            }
            windowManager.updateViewLayout(anchorView, layoutParams);
            anchorView.setVisibility(View.VISIBLE);
        }
        for (OnSeekBarChangeListener listener : listeners) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        int[] location = new int[2];
        seekBar.getLocationOnScreen(location);
        // The visible rect supplies left and right. Top is replaced by the view's screen y,
        // because the visible rect's top differs when the SeekBar is partly clipped.
        seekBar.getGlobalVisibleRect(trackRect);
        trackRect.top = location[1];
        // Both ends are inset by the padding plus half the thumb width minus thumbOffset. Left and
        // right then mark the thumb centre at progress 0 and at max.
        int thumbOffset = seekBar.getThumb().getIntrinsicWidth() / 2 - seekBar.getThumbOffset();
        trackRect.left += (seekBar.getPaddingLeft() + thumbOffset);
        trackRect.right -= (seekBar.getPaddingRight() + thumbOffset);
        try {
            // Adds the anchor at the params' last position. Any exception, for example when the
            // view is still attached, is ignored.
            windowManager.addView(anchorView, layoutParams);
        } catch (Exception ignored) {
        }
        for (OnSeekBarChangeListener listener : listeners) {
            listener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        // Removes the anchor window; errors from removing a detached view are caught in
        // removePopupView.
        hide();
        for (OnSeekBarChangeListener listener : listeners) {
            listener.onStopTrackingTouch(seekBar);
        }
    }

    private void showPopupSafely(Context context) {
        try {
            addPopupView(context);
        } catch (Exception ignored) {
        }
    }

    private void removePopupView(View view) {
        try {
            windowManager.removeViewImmediate(view);
        } catch (Exception ignored) {
        }
    }

    public void addListener(OnSeekBarChangeListener listener) {
        listeners.add(listener);
    }

    public void hide() {
        removePopupView(anchorView);
    }
}
