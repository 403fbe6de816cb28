/*
 * Tints a color to show elevation by layering an overlay color, and optionally a faint accent, on
 * top of it. The Context constructor reads the enable switch and three colors from theme
 * attributes, falling back to false or 0, plus the display density. applyOverlay and
 * overlayForElevation tint only colors matching the surface color, and only while the overlay is
 * enabled. compositeOverlay tints unconditionally, with a strength that grows with the logarithm
 * of elevation over density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {

    private final boolean elevationOverlayEnabled;
    private final int overlayColor;
    private final int overlayAccentColor;

    private final int surfaceColor;
    private final float density;

    /**
     * 0.051 * 100 is 5.1, which rounds to 5, so the accent is layered with alpha 5 on the 0 to 255
     * scale.
     */
    private static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math
            .round(0.051 * 100);

    public ElevationOverlayProvider(@NonNull Context context) {
        this(
                MaterialAttributes.resolveBoolean(context, AttrIds.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, AttrIds.elevationOverlayColor, 0),
                MaterialColors.getColor(context, AttrIds.elevationOverlayAccentColor, 0),
                MaterialColors.getColor(context, AttrIds.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlayProvider(
            boolean elevationOverlayEnabled,
            @ColorInt int overlayColor,
            @ColorInt int overlayAccentColor,
            @ColorInt int surfaceColor,
            float displayDensity) {
        this.elevationOverlayEnabled = elevationOverlayEnabled;
        this.overlayColor = overlayColor;
        this.overlayAccentColor = overlayAccentColor;
        this.surfaceColor = surfaceColor;
        this.density = displayDensity;
    }

    private boolean isOpaqueSurface(@ColorInt int color) {
        // Forcing alpha to 255 lets a semi-transparent copy of the surface color still match;
        // nothing matches if surfaceColor itself is not fully opaque.
        return ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor;
    }

    @ColorInt
    public int compositeOverlay(@ColorInt int originalColor, float elevation) {
        float compatElevation = calculateOverlayAlpha(elevation);
        int alpha = Color.alpha(originalColor);

        // Blending happens on an opaque base, and the saved alpha is put back at the end, so an
        // input with alpha 128 comes out tinted with alpha 128.
        originalColor = ColorUtils.setAlphaComponent(originalColor, 255);
        int compositeColor = MaterialColors.layer(originalColor, this.overlayColor, compatElevation);

        // No accent is added at zero overlay strength or when the accent color is fully
        // transparent.
        if (compatElevation > 0 && (this.overlayAccentColor != Color.TRANSPARENT)) {
            compositeColor = MaterialColors.layer(
                    compositeColor,
                    ColorUtils.setAlphaComponent(this.overlayAccentColor, OVERLAY_ACCENT_COLOR_ALPHA));
        }

        return ColorUtils.setAlphaComponent(compositeColor, alpha);
    }

    @ColorInt
    public int applyOverlay(@ColorInt int originalColor, float elevation) {
        if (this.elevationOverlayEnabled && isOpaqueSurface(originalColor)) {
            originalColor = compositeOverlay(originalColor, elevation);
        }

        return originalColor;
    }

    @ColorInt
    public int overlayForElevation(float elevation) {
        return applyOverlay(this.surfaceColor, elevation);
    }

    public boolean isOverlayEnabled() {
        return elevationOverlayEnabled;
    }

    public float calculateOverlayAlpha(float elevation) {
        // Zero or negative density or elevation gives no overlay, which also avoids dividing by
        // zero below.
        if (this.density <= 0 || elevation <= 0) {
            return 0;
        }

        // Example: elevation 8 at density 2 gives 8 / 2 = 4, ln(1 + 4) ≈ 1.609, times 4.5 ≈ 7.24,
        // plus 2 is 9.24, over 100 ≈ 0.092; reaching the cap of 1 needs 4.5 * ln(1 + e/d) of at
        // least 98.
        float elevationDp = 4.5F * ((float) Math.log1p(elevation / this.density));
        return Math.min((elevationDp + 2) / 100, 1);
    }
}
