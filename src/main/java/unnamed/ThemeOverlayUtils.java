package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {

    private static final int[] themeAttrs = {
            android.R.attr.theme, AttrIds.theme
    };
    private static final int[] overlayAttrs = {AttrIds.materialThemeOverlay};

    /**
     * Returns android:theme when it is set, otherwise the app theme attribute, or 0 when neither
     * is set.
     */
    @StyleRes
    private static int readThemeAttr(@NonNull Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        // Read both values before recycle, because the TypedArray must not be used afterwards.
        int result = a.getResourceId(0, 0);
        int compatResult = a.getResourceId(1, 0);
        a.recycle();
        return result != 0 ? result : compatResult;
    }

    @StyleRes
    private static int readOverlayAttr(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int result = a.getResourceId(0, 0);
        a.recycle();
        return result;
    }

    /**
     * Wraps the given {@link Context} with a new {@link ContextThemeWrapper}. If {@code
     * themeOverlayResId} is 0, or the {@link Context} is already wrapped by
     * ContextThemeWrapper and contains the same {@code themeOverlayResId}, then the
     * {@link Context} will be returned. Otherwise, the theme will be read using {@code themeAttr} and that theme overlay
     * will be applied.
     */
    @NonNull
    public static Context wrap(
            @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        // This is 0 when materialThemeOverlay is set in none of attrs, the default style attribute
        // or the default style.
        int themeOverlayResId = readOverlayAttr(context, attrs, defStyleAttr, defStyleRes);
        boolean wrapped = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;
        if (themeOverlayResId == 0 || wrapped) {
            // Bail out if the given context is already wrapped by a ContextThemeWrapper and contains
            // the same theme overlay.
            return context;
        }
        Context wrappedContext = new ContextThemeWrapper(context, themeOverlayResId);
        // Read from the unwrapped context so the view's own theme resolves without the overlay.
        // Applying it with force true lets it override the overlay.
        int themeAttrResource = readThemeAttr(context, attrs);
        if (themeAttrResource != 0) {
            wrappedContext.getTheme().applyStyle(themeAttrResource, true);
        }
        return wrappedContext;
    }

    private ThemeOverlayUtils() {
        // Prevent instantiation.
    }
}
