/*
 * Shows a preview view in its own window beside a seek bar while the user drags, moving it
 * vertically with the progress. Every seek event is also forwarded to listeners added through
 * addProgressListener. Shortly after construction, a 1x1 probe window is added at the top-left,
 * its screen y is stored in windowOffsetY, and the probe is removed again; this lets later screen
 * positions be turned into window positions. onStartTrackingTouch records the bar's screen bounds
 * and adds the preview window, onProgressChanged positions it, and onStopTrackingTouch removes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.netease.cloudmusic.utils.CompatibleUtils;

import java.util.ArrayList;
import java.util.List;

public class SeekBarPreviewOverlay implements SeekBar.OnSeekBarChangeListener {

    private View anchorView; // overlay view
    private boolean tracking;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Screen y of a window placed at y 0. It is subtracted from screen positions before they
     * become layout y, and stays 0 until the probe has been measured.
     */
    private int windowOffsetY;
    private Rect trackRect;
    private List<SeekBar.OnSeekBarChangeListener> listeners;
    private boolean anchorRight = false;  // 为 true 时显示在进度条右侧

    public SeekBarPreviewOverlay(SeekBar seekBar, Context context, View preview, Boolean attachRight) {
        anchorView = preview;
        preview.setVisibility(View.INVISIBLE);
        tracking = false;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        windowOffsetY = 0;

        // The probe is added 100 ms later through the bar's message queue, so windowOffsetY
        // remains 0 until then.
        seekBar.postDelayed(() -> showOverlayDelayed(context), 100);

        trackRect = new Rect();
        listeners = new ArrayList<>();
        anchorRight = attachRight;
    }

    private void addOverlayView(Context context) {
        WindowManager.LayoutParams windowLayoutParams = createLayoutParams();
        windowLayoutParams.x = 0;
        windowLayoutParams.y = 0;
        windowLayoutParams.width = 1;
        windowLayoutParams.height = 1;
        final View overlayView = new View(context);

        try {
            windowManager.addView(overlayView, windowLayoutParams);
        } catch (Exception e) {
            // ignore
        }

        // Reading the position is posted so that it runs after the probe has been laid out in its
        // window. The probe is removed right after it is measured.
        overlayView.post(() -> measureWindowOffset(overlayView));
    }

    private void measureWindowOffset(View overlayView) {
        int[] windowLocation = new int[2];
        overlayView.getLocationOnScreen(windowLocation);

        windowOffsetY = windowLocation[1];
        timber.log.Timber.d("WindowOffset = " + windowOffsetY);

        removeOverlayView(overlayView);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int width = anchorView.getWidth();
        int height = anchorView.getHeight();

        // Positioning is skipped until the preview has a width, which it only gets after being
        // laid out in its window. Example: with trackRect.top 200 and height 400, progress 25 of
        // max 100 gives a ratio of 0.25 and an offsetY of 200 + 300 - 20 = 480 for a 40 px tall
        // preview. Higher progress therefore moves the preview up.
        if (tracking && width > 0) {
            float progressRatio = (float) progress / (float) seekBar.getMax();

            float offsetY = trackRect.top + trackRect.height() * (1f - progressRatio) - height / 2f;
            // When anchored right, the preview's left edge sits at the bar's right edge; otherwise
            // the preview's right edge meets the bar's left edge.
            float offsetX = anchorRight ? trackRect.right : trackRect.left - width;

            layoutParams.x = (int) offsetX;
            layoutParams.y = (int) offsetY - windowOffsetY;
            windowManager.updateViewLayout(anchorView, layoutParams);
            anchorView.setVisibility(View.VISIBLE);
        }

        for (SeekBar.OnSeekBarChangeListener listener : listeners) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;

        int[] locationOnScreen = new int[2];
        seekBar.getLocationOnScreen(locationOnScreen);
        // The visible rect supplies the bar's extent, then its left and top are replaced with the
        // on-screen location, and top and bottom are trimmed by the padding values.
        seekBar.getGlobalVisibleRect(trackRect);
        trackRect.left = locationOnScreen[0];
        int y = locationOnScreen[1];

        Drawable thumb = seekBar.getThumb();
        int thumbHeight = thumb.getIntrinsicHeight() / 2;
        int thumbOffset = seekBar.getThumbOffset();
        int realHeight = trackRect.bottom - trackRect.top;
        trackRect.top = y + seekBar.getPaddingRight();
        trackRect.bottom = y + (realHeight) - seekBar.getPaddingLeft();

        // The preview window is added on each touch start and removed in onStopTrackingTouch
        // through hideOverlay.
        windowManager.addView(anchorView, layoutParams);

        for (SeekBar.OnSeekBarChangeListener listener : listeners) {
            listener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        hideOverlay();

        for (SeekBar.OnSeekBarChangeListener listener : listeners) {
            listener.onStopTrackingTouch(seekBar);
        }
    }

    private void showOverlayDelayed(Context context) {
        addOverlayView(context);
    }

    private void removeOverlayView(View view) {
        // Failures, such as removing a view that is not currently attached, are ignored, so
        // hideOverlay can be called repeatedly.
        try {
            windowManager.removeViewImmediate(view);
        } catch (Exception e) {
            // ignore
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // The window neither takes focus nor blocks touches outside it, and it may show over the
        // lock screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Toast-type windows are used only below API 25 and when the CompatibleUtils check is
        // false; otherwise an application window is used.
        if (!CompatibleUtils.isMIUI() && Build.VERSION.SDK_INT < 25) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }

        return layoutParams;
    }

    public void addProgressListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        listeners.add(onSeekBarChangeListener);
    }

    public void hideOverlay() {
        removeOverlayView(anchorView);
    }

}
