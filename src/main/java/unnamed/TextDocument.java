/*
 * Mutable bundle of the text and styling for one piece of rendered text: font, size,
 * justification, tracking, line height, baseline shift, fill and stroke colors, stroke width and
 * stroke order. The full constructor delegates to setValues, which also lets an existing instance
 * be refilled in place. The empty constructor leaves every field at its Java default.
 */
package unnamed;

import androidx.annotation.ColorInt;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TextDocument {
  public enum Justification {LEFT_ALIGN, RIGHT_ALIGN, CENTER}

  public String text;
  public String fontName;
  public float fontSize;
  public @ColorInt int fillColor, strokeColor;
  public Justification justification;
  public int tracking;
  public float lineHeight, baselineShift, strokeWidth;
  public boolean strokeOverFill;

  public TextDocument(String fontName, String text, float fontSize,
                             Justification justification, int tracking,
                             float lineHeight, float baselineShift,
                             @ColorInt int fillColor, @ColorInt int strokeColor, float strokeWidth,
                             boolean strokeOverFill) {
    setValues(fontName, text, fontSize, justification, tracking, lineHeight, baselineShift, fillColor,
        strokeColor, strokeWidth, strokeOverFill);
  }

  public TextDocument() {
  }

  public void setValues(String fontName, String text, float fontSize,
                        Justification justification, int tracking,
                        float lineHeight, float baselineShift,
                        @ColorInt int fillColor, @ColorInt int strokeColor, float strokeWidth,
                        boolean strokeOverFill) {
    this.fontName = fontName;
    this.text = text;
    this.fontSize = fontSize;
    this.justification = justification;
    this.tracking = tracking;
    this.lineHeight = lineHeight;
    this.baselineShift = baselineShift;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.strokeOverFill = strokeOverFill;
  }

  @Override
  public int hashCode() {
    // Needs fontName, text and justification non-null, which the empty constructor alone doesn't
    // provide. Baseline shift, stroke color, stroke width and stroke order don't feed the hash.
    int result = fontName.hashCode();
    result = 31 * result + text.hashCode();
    // Float arithmetic then truncation: with result 10 and fontSize 12.5, 310 + 12.5 = 322.5
    // becomes 322.
    result = (int) (31 * result + fontSize);
    result = 31 * result + justification.ordinal();
    result = 31 * result + tracking;
    // The int bits are sign-extended to long, so for a negative line height the XOR flips all low
    // bits, and for a positive one it changes nothing.
    long lineHeightBits = Float.floatToRawIntBits(lineHeight);
    result = 31 * result + (int) (lineHeightBits ^ (lineHeightBits >>> 32));
    //ARGB
    result = 31 * result + fillColor;
    return result;
  }
}
