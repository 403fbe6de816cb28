/*
 * Paint subclass that clamps any alpha into 0..255 and ignores text-locale changes; the
 * mode-taking constructors also install a PorterDuff transfer mode.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class ClampedAlphaPaint extends Paint {

  public ClampedAlphaPaint() {
    super();
  }

  public ClampedAlphaPaint(int flags) {
    super(flags);
  }

  // Text locales are ignored.
  @Override
  public void setTextLocales(@NonNull LocaleList locales) {
  }

  @Override
  public void setAlpha(int a) {
    // Below Android R the clamped alpha is written straight into the color's top byte, keeping the
    // RGB bits: a=300 on color 0x80112233 clamps to 255 and gives 0xFF112233.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      int colorAlpha = com.airbnb.lottie.utils.MiscUtils.clamp(a, 0, 255);
      int color = getColor();
      color &= 0x00FFFFFF; // Set alpha to 0
      color |= colorAlpha << 24; // Set the alpha component
      setColor(color);
    } else {
      super.setAlpha(com.airbnb.lottie.utils.MiscUtils.clamp(a, 0, 255));
    }
  }

  public ClampedAlphaPaint(PorterDuff.Mode mode) {
    super();
    setXfermode(new PorterDuffXfermode(mode));
  }

  public ClampedAlphaPaint(int flags, PorterDuff.Mode mode) {
    super(flags);
    setXfermode(new PorterDuffXfermode(mode));
  }
}
