/*
 * Caches typefaces at two levels: base typefaces loaded per font family, and styled results per
 * family and style pair. getTypeface checks the styled cache first, then loads the family through
 * loadTypeface and derives a bold or italic variant with applyStyle. An optional delegate can
 * supply fonts or asset paths, and the asset manager comes from the view that owns the drawable
 * callback.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches typefaces by font family and style. Fonts are resolved through an optional
 * delegate, falling back to the "fonts/" folder of the assets.
 */
public class TypefaceManager {
  /**
   * Overwritten on every lookup so that no key is allocated per call; it must never be put into
   * the map, because changing it later would break that entry's hash.
   */
  private final FontKey<String> reusableKey = new FontKey<>();
  private final AssetManager assets;
  private final Map<FontKey<String>, Typeface> typefaceCache = new HashMap<>();
  private final Map<String, Typeface> typefaceByFamily = new HashMap<>();
  private String fileExtension = ".ttf";

  @Nullable
  private FontDelegate fontDelegate;

  /**
   * When the callback is not a View there is no asset manager to use, so assets stays null.
   */
  public TypefaceManager(Drawable.Callback callback, @Nullable FontDelegate delegate) {
    this.fontDelegate = delegate;
    if (!(callback instanceof View)) {
      assets = null;
      LottieLog.warning("LottieDrawable must be inside of a view for images to work.");
      return;
    }
    assets = ((View) callback).getContext().getAssets();
  }

  /**
   * Receives a font family: tries the delegate's font, then the delegate's asset path, then fonts/
   * plus the family and extension, so Roboto becomes fonts/Roboto.ttf; whatever is found is cached
   * under that family.
   */
  private Typeface loadTypeface(String style) {
    Typeface fromFamily = typefaceByFamily.get(style);
    if (fromFamily != null) {
      return fromFamily;
    }

    Typeface tf = null;
    if (fontDelegate != null) {
      tf = fontDelegate.fetchFont(style);
    }

    if (fontDelegate != null && tf == null) {
      String path = fontDelegate.getFontPath(style);
      if (path != null) {
        tf = Typeface.createFromAsset(assets, path);
      }
    }

    if (tf == null) {
      tf = Typeface.createFromAsset(assets, "fonts/" + style + fileExtension);
    }

    typefaceByFamily.put(style, tf);

    return tf;
  }

  /**
   * Reads bold and italic from substrings of the style name, so "Bold Italic" maps to BOLD_ITALIC
   * and "Regular" to NORMAL; the input is returned as is when it already has that style.
   */
  private Typeface applyStyle(Typeface typeface, String style) {
    boolean isItalic = style.contains("Italic");
    boolean isBold = style.contains("Bold");
    int styleInt = Typeface.NORMAL;
    if (isItalic && isBold) {
      styleInt = Typeface.BOLD_ITALIC;
    } else if (isItalic) {
      styleInt = Typeface.ITALIC;
    } else if (isBold) {
      styleInt = Typeface.BOLD;
    }
    return typeface.getStyle() == styleInt ? typeface : Typeface.create(typeface, styleInt);
  }

  public Typeface getTypeface(String fontFamily, String style) {
    reusableKey.set(fontFamily, style);
    Typeface tf = typefaceCache.get(reusableKey);
    if (tf != null) {
      return tf;
    }
    tf = loadTypeface(fontFamily);
    tf = applyStyle(tf, style);
    // A fresh key is stored because reusableKey is overwritten by the next lookup.
    FontKey<String> key = new FontKey<>();
    key.set(fontFamily, style);
    typefaceCache.put(key, tf);
    return tf;
  }

  public void setFontDelegate(@Nullable FontDelegate delegate) {
    this.fontDelegate = delegate;
  }
}
