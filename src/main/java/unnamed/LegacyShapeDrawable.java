package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Adds no members; it only exposes ShapeAppearanceModel under this name and is marked deprecated.
 */
@Deprecated
public class LegacyShapeDrawable extends ShapeAppearanceModel {}
