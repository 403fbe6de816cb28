package unnamed;

/**
 * Holds theme attribute ids, as the resource compiler gives them to the attributes that the app and
 * its libraries declare.
 */
public final class AttrIds {

    private AttrIds() {
    }

    public static final int colorSurface = R.attr.colorSurface;
    public static final int elevationOverlayAccentColor = R.attr.elevationOverlayAccentColor;
    public static final int elevationOverlayColor = R.attr.elevationOverlayColor;
    public static final int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
    public static final int materialThemeOverlay = R.attr.materialThemeOverlay;
    public static final int theme = R.attr.theme;
}
