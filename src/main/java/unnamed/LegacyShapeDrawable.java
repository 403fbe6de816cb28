package unnamed;

import com.google.android.material.shape.h;

/**
 * Adds no members; it only exposes h under this name and is marked deprecated.
 */
@Deprecated
public class LegacyShapeDrawable extends h {}
