/*
 * Draws a view, or a window's decor view, in grayscale through a layer whose paint has a
 * zero-saturation color filter, and can undo it. Each instance keeps the paint, the view's earlier
 * layer type and an on/off flag, so gray should be applied and removed on the same view through
 * the same instance. applyGray does nothing while gray is already on. A view tag marks grayed
 * views, and isContextGray reads that tag from an Activity's decor view.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public class GrayscaleHelper {
    private Paint grayPaint;
    /**
     * -1 means nothing recorded; it becomes 0 only when applyGray gave a layerless view a hardware
     * layer.
     */
    private int previousLayerType = -1;
    private boolean grayEnabled = false;

    private Paint getLayerPaint(View view) {
        try {
            // Reads View's private layer paint by reflection. Any failure returns null, which
            // removeGray treats as still holding the gray paint.
            Field declaredField = View.class.getDeclaredField("mLayerPaint");
            if (declaredField == null) {
                return null;
            }
            declaredField.setAccessible(true);
            Object obj = declaredField.get(view);
            if (obj instanceof Paint) {
                return (Paint) obj;
            }
            return null;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isDialogGray(@NonNull Dialog dialog) {
        return isContextGray(dialog.getContext());
    }

    public void enableGray(@Nullable View view) {
        applyGray(view, true);
    }

    public void enableWindowGray(@Nullable Window window) {
        if (window == null) {
            return;
        }
        enableGray(window.getDecorView());
    }

    public void disableGray(@Nullable View view) {
        removeGray(view, true);
    }

    public void disableWindowGray(@Nullable Window window) {
        if (window == null) {
            return;
        }
        disableGray(window.getDecorView());
    }

    public void applyGray(@Nullable View view, boolean updateTag) {
        if (view == null || grayEnabled) {
            return;
        }
        if (updateTag) {
            view.setTag(ViewIds.tag_gray, true);
        }
        if (grayPaint == null) {
            grayPaint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 turns every drawn color into its gray.
            colorMatrix.setSaturation(0.0f);
            grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
        int layerType = view.getLayerType();
        // Layer type 0 means no layer. Such a view gets a hardware layer with the gray paint; a
        // view that already has a layer keeps its type and only has its paint replaced.
        if (layerType == 0) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
            previousLayerType = layerType;
        } else {
            view.setLayerPaint(grayPaint);
        }
        grayEnabled = true;
    }

    public void removeGray(@Nullable View view, boolean updateTag) {
        if (view == null || !grayEnabled) {
            return;
        }
        if (updateTag) {
            view.setTag(ViewIds.tag_gray, null);
        }
        // A view with no layer, or no gray paint, skips straight to the reset at the end.
        if (view.getLayerType() != 0 && grayPaint != null) {
            Paint layerPaint = getLayerPaint(view);
            // Only restore the layer when it still uses our gray paint
            if (layerPaint == null || layerPaint == grayPaint) {
                // A recorded 0 means applyGray created the layer, so it is dropped entirely;
                // otherwise the view's own layer stays and only its paint is cleared.
                if (previousLayerType == 0) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                } else {
                    view.setLayerPaint(null);
                }
                grayPaint = null;
                previousLayerType = -1;
                grayEnabled = false;
                return;
            }
        }
        // Reached when the layer's paint is not the gray paint or there is no layer; the paint and
        // saved type are dropped, but grayEnabled is left true.
        grayPaint = null;
        previousLayerType = -1;
    }

    public static boolean isContextGray(Context context) {
        // Walks base contexts until an Activity decides. A non-Boolean tag, or a chain ending
        // outside ContextWrapper, gives false.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Object tag = ((Activity) context).getWindow().getDecorView().getTag(ViewIds.tag_gray);
                if (tag instanceof Boolean) {
                    return ((Boolean) tag).booleanValue();
                }
                return false;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
