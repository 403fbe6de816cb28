/*
 * Paints soft drop shadows for shapes with rounded corners. Corners are drawn as radial-gradient
 * pie slices and straight edges as vertical linear-gradient rectangles. Both kinds use three alpha
 * levels derived from one shadow colour. Both draw methods inset or shift the caller's RectF in
 * place and wrap their drawing in save and restore, so the canvas state is left as found.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowPainter {
  /**
   * These gradient arrays are static, so every instance shares them, and each draw call rewrites
   * them before it builds its shader.
   */
  private static final int[] radialColors = new int[4];
  /**
   * Entries 1 and 2 are replaced on each corner draw from the corner-radius ratio.
   */
  private static final float[] radialPositions = {0f, 0f, 0.5f, 1f};
  private static final int[] linearColors = new int[3];
  private static final float[] linearPositions = {0f, 0.5f, 1f};

  /**
   * Alpha 68, 20 and 0 versions of the shadow colour, set by setShadowColor.
   */
  private int colorMedium;
  private int colorLight;
  private int colorTransparent;

  private final Path path = new Path();
  private Paint clearPaint = new Paint();
  
  @NonNull
  private final Paint shadowPaint = new Paint();
  
  @NonNull
  private final Paint cornerPaint;
  
  @NonNull
  private final Paint edgePaint;

  public ShadowPainter() {
    this(Color.BLACK);
  }

  public ShadowPainter(int color) {
    setShadowColor(color);

    clearPaint.setColor(0);
    
    cornerPaint = new Paint(Paint.DITHER_FLAG);
    cornerPaint.setStyle(Paint.Style.FILL);
    // The edge paint copies the corner paint's dither flag and fill style.
    edgePaint = new Paint(cornerPaint);
  }

  public void drawCornerShadow(@NonNull Canvas canvas, @Nullable Matrix matrix,@NonNull RectF bounds,
                               int cornerRadius, float startAngle, float sweepAngle) {
    // A negative sweep draws the inner shadow, whose colour order is reversed so that it darkens
    // toward the outer rim.
    boolean drawInsideShadow = sweepAngle < 0;
    final Path shadowPath = path;
    if (drawInsideShadow) {
      radialColors[0] = 0;
      radialColors[1] = colorTransparent;
      radialColors[2] = colorLight;
      radialColors[3] = colorMedium;
    } else {
      // A pie wedge from the centre along the arc; it is later clipped out, so the shadow never
      // covers the shape's own corner.
      shadowPath.rewind();
      shadowPath.moveTo(bounds.centerX(), bounds.centerY());
      shadowPath.arcTo(bounds, startAngle, sweepAngle);
      shadowPath.close();

      // A negative inset grows bounds by cornerRadius on every side and changes the caller's rect.
      float shadowRadius = -cornerRadius;
      bounds.inset(shadowRadius,shadowRadius);

      radialColors[0] = 0;
      radialColors[1] = colorMedium;
      radialColors[2] = colorLight;
      radialColors[3] = colorTransparent;
    }

    // A zero or negative width draws nothing.
    float radius = bounds.width() / 2f;
    if (radius <= 0f) {
      return;
    }

    // For example, with width 40 after the inset the radius is 20, and a cornerRadius of 8 gives a
    // ratio of 0.6. Positions become 0, 0.6, 0.8 and 1, so the shadow fades across the outer 8 px.
    float cornerRatio = 1f - (cornerRadius / radius);
    radialPositions[1] = cornerRatio;
    radialPositions[2] = cornerRatio + ((1f - cornerRatio) / 2f);
    RadialGradient gradient = new RadialGradient(bounds.centerX(), bounds.centerY(), radius,
            radialColors, radialPositions, Shader.TileMode.CLAMP);
    cornerPaint.setShader(gradient);

    canvas.save();
    canvas.concat(matrix);
    // Scaling y by height over width turns the circular gradient into an ellipse when bounds
    // aren't square.
    canvas.scale(1f, bounds.height() / bounds.width());

    if (!drawInsideShadow) {
      canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
      canvas.drawPath(shadowPath, clearPaint);
    }
    
    // useCenter is true, so the arc is filled as a pie slice from the centre.
    canvas.drawArc(bounds, startAngle, sweepAngle, true, cornerPaint);
    canvas.restore();
  }
  
  public void drawEdgeShadow(@NonNull Canvas canvas, @Nullable Matrix matrix,@NonNull  RectF bounds, int cornerRadius) {
    // Together with the offset this moves only the top up by cornerRadius. For example, top 10,
    // bottom 30 and radius 4 give top 6, bottom 30.
    bounds.bottom += cornerRadius;
    bounds.offset(0, -cornerRadius);
    
    linearColors[0] = colorTransparent;
    linearColors[1] = colorLight;
    linearColors[2] = colorMedium;
    
    // A vertical gradient down the rect's left x runs from transparent at the top to the medium
    // alpha at the bottom.
    Shader shader =
        new LinearGradient(
            bounds.left,
            bounds.top,
            bounds.left,
            bounds.bottom,
            linearColors,
            linearPositions,
            Shader.TileMode.CLAMP);
    edgePaint.setShader(shader);

    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(bounds, edgePaint);
    canvas.restore();
  }

  public void setShadowColor(int color) {
    // On the 0 to 255 scale, medium is alpha 68 and light is alpha 20. The new values apply from
    // the next draw call onward.
    colorMedium = ColorUtils.setAlphaComponent(color, 68);
    colorLight = ColorUtils.setAlphaComponent(color, 20);
    colorTransparent = ColorUtils.setAlphaComponent(color, 0);
    // shadowPaint is given the solid medium colour for callers that fill a shadow area themselves.
    shadowPaint.setColor(colorMedium);
  }

  @NonNull
  public Paint getShadowPaint() {
    return shadowPaint;
  }
}
