/*
 * Eagerly created singleton that overlays a repeating, rotated text watermark on an activity's
 * content area. showWatermark stores the text, which every activity shares. applyWatermark posts
 * refreshWatermark to the UI thread. That either adds a watermark view, found later by its fixed
 * id, or updates the text of the one already present.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.netease.appcommon.watermark.WaterMarkFrameLayout;
import com.netease.cloudmusic.utils.DimensionUtils;

public class WaterMarkManager {

    private static final String TAG = "WaterMarkManager";

    private static final WaterMarkManager instance = new WaterMarkManager();

    /**
     * Holds the last text passed to showWatermark; later applyWatermark calls on any activity use
     * it.
     */
    private String watermarkText;

    public void showWatermark(String waterMarkText, Activity activity) {
        watermarkText = waterMarkText;
        if (activity != null) {
            applyWatermark(activity);
        }
    }

    private void addWatermark(@Nullable Context context, @Nullable Window window) {
        if (context == null || window == null) {
            Log.e(TAG,"context == null || window == null");
            return;
        }

        WaterMarkFrameLayout watermarkView = new WaterMarkFrameLayout(context);
        watermarkView.setId(WaterMarkIds.secure_layout_watermark);
        // Sizes the overlay to fill the content frame, so the pattern covers the whole content
        // area.
        watermarkView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        watermarkView.setText(watermarkText);
        // Size and spacing are given in dp and converted to pixels for the current screen density.
        watermarkView.setTextSize(DimensionUtils.dpToPx(12f));
        watermarkView.setTextColor(ContextCompat.getColor(context, WaterMarkColors.waterTextColor));
        watermarkView.setTextRotation(-30f);
        watermarkView.setVerticalInterval(DimensionUtils.dpToPx(94f));
        watermarkView.setHorizontalInterval(DimensionUtils.dpToPx(60f));

        ViewGroup rootView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        if (rootView instanceof FrameLayout) {
            // Because it is added last, the overlay is drawn above the frame's existing children.
            rootView.addView(watermarkView);
        } else {
            Log.e(TAG, "can not find FrameLayout rootView");
        }
    }

    private WaterMarkFrameLayout findWatermarkLayout(@Nullable Window window) {
        if (window != null) {
            View layout = window.findViewById(WaterMarkIds.secure_layout_watermark);
            if (layout instanceof WaterMarkFrameLayout) {
                return (WaterMarkFrameLayout) layout;
            }
        }
        return null;
    }

    private void refreshWatermark(Activity activity) {
        WaterMarkFrameLayout layout = findWatermarkLayout(activity.getWindow());
        // No overlay and non-empty text adds one. An existing overlay whose text differs,
        // including empty text, gets the new text. No overlay and empty text does nothing.
        if (layout == null && !TextUtils.isEmpty(watermarkText)) {
            addWatermark(activity, activity.getWindow());
        } else if (layout != null && !TextUtils.equals(layout.getText(), watermarkText)) {
            layout.setText(watermarkText);
        }
    }

    private WaterMarkManager() {
    }

    public static WaterMarkManager getInstance() {
        return instance;
    }

    public void applyWatermark(@NonNull Activity activity) {
        activity.runOnUiThread(() -> {
            refreshWatermark(activity);
        });
    }


}
