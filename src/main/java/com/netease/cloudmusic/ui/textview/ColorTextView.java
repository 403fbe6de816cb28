/*
 * A text view that keeps one compound drawable next to its text while still following the gravity
 * written in XML. This only applies when its width is not wrap_content and compat mode is on.
 * onLayout records the drawable widths and padding, then forces the real gravity to the drawable's
 * side. onDraw measures the drawable-plus-text block and shifts the canvas so the block lands
 * where the XML gravity asked. It can also tint every compound drawable with one color, and it
 * leaves measuring and its shaped background to a ShapeBackgroundHelper.
 */
package com.netease.cloudmusic.ui.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ShapeBackgroundHelper;
import unnamed.StyleableRes;

@Deprecated
public class ColorTextView extends AppCompatTextView {

  /**
   * Sentinel meaning "no tint": a color equal to Integer.MIN_VALUE is treated as unset and leaves
   * the drawables untinted.
   */
  public static int unsetColor = Integer.MIN_VALUE;

  private int leftDrawableWidth;
  private int rightDrawableWidth;
  private int drawablePadding;
  private int tintColor = unsetColor;
  private Rect textBounds = new Rect();
  private boolean useCompat;

  /**
   * Gravity as written in XML: -1 when the attribute is absent, 0 when the view is built without
   * attributes; onLayout changes the real gravity but never this copy.
   */
  private int gravity;

  private ShapeBackgroundHelper helper;

  public ColorTextView(Context context) {
    this(context, null);
  }

  // only one drawable width counts: the right one if present, otherwise the left one
  private float getBodyWidth() {
    // Example: a right drawable of 24px, padding of 8px and text measuring 100px give 132.
    return (hasRightDrawable() ? rightDrawableWidth : (hasLeftDrawable() ? leftDrawableWidth : 0))
        + drawablePadding
        + getPaint().measureText(getText().toString());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // mutate() gives each drawable its own state, so the color filter does not spread to other
    // users of the same drawable resource.
    for (Drawable drawable : getCompoundDrawables()) {
      if (tintColor != unsetColor && drawable != null) {
        drawable.mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
      }
    }
    float offsetX = 0;

    // onLayout right-aligned the content because a right drawable exists, so a negative shift
    // pulls it back to the left padding; width 300, body 132 and paddingLeft 10 give -158.
    if (isLeftGravity(this.gravity)) {
      if (hasRightDrawable()) {
        offsetX = -(getWidth() - getBodyWidth() - getPaddingLeft());
      }
    }

    // With a left drawable the content starts left-aligned and moves right by half the spare
    // width; with a right drawable it moves left by the same amount; if both exist, the right
    // branch runs last and wins.
    if (isCenterGravity(this.gravity)) {
      if (hasLeftDrawable()) {
        offsetX = (getWidth() - getBodyWidth()) / 2;
      }
      if (hasRightDrawable()) {
        offsetX = -(getWidth() - getBodyWidth()) / 2;
      }
    }

    if (isRightGravity(this.gravity)) {
      if (hasLeftDrawable()) {
        offsetX = getWidth() - getBodyWidth() - getPaddingRight();
      }
    }
    canvas.translate(shouldSkipCustomLayout() ? 0 : offsetX, 0);
    super.onDraw(canvas);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (shouldSkipCustomLayout()) {
      return;
    }
    drawablePadding = getCompoundDrawablePadding();
    // When both drawables are present, the RIGHT gravity set second overrides LEFT.
    if (hasLeftDrawable()) {
      leftDrawableWidth = getDrawableLeft().getIntrinsicWidth();
      setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
    if (hasRightDrawable()) {
      rightDrawableWidth = getDrawableRight().getIntrinsicWidth();
      setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int newHeightSpec = helper.computeRatioWidth(widthMeasureSpec, heightMeasureSpec);
    int newWidthSpec = helper.limitMaxWidth(widthMeasureSpec, newHeightSpec);
    super.onMeasure(newWidthSpec, newHeightSpec);
  }

  public ColorTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Without attributes useCompat stays false, so the one-argument constructor always skips the
    // custom offset.
    if (attrs != null) {
      TypedArray attributeArray = context.obtainStyledAttributes(attrs, unnamed.StyleableRes.ColorTextView);
      useCompat = attributeArray.getBoolean(unnamed.StyleableRes.ColorTextView_ct_useCompat, true);
      tintColor = attributeArray.getColor(unnamed.StyleableRes.ColorTextView_ct_tint_color, unsetColor);
      this.gravity = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "gravity", -1);
      attributeArray.recycle();
    }
    helper = new ShapeBackgroundHelper(this, attrs);
    refreshShape();
  }

  private boolean hasLeftDrawable() {
    return getDrawableLeft() != null;
  }

  private boolean hasRightDrawable() {
    return getDrawableRight() != null;
  }

  private Drawable getDrawableLeft() {
    return getCompoundDrawables()[0];
  }

  private Drawable getDrawableRight() {
    return getCompoundDrawables()[2];
  }

  private boolean isCenterGravity(int gravity) {
    return gravity == Gravity.CENTER_HORIZONTAL || gravity == Gravity.CENTER;
  }

  private boolean isLeftGravity(int gravity) {
    // gravity > 0 excludes both -1 and 0; the mask also accepts START, whose bits contain LEFT,
    // while CENTER_HORIZONTAL fails the test.
    return gravity > 0 && (gravity & Gravity.LEFT) == Gravity.LEFT;
  }

  private boolean isRightGravity(int gravity) {
    return gravity > 0 && (gravity & Gravity.RIGHT) == Gravity.RIGHT;
  }

  private boolean shouldSkipCustomLayout() {
    return getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT || !useCompat;
  }

  public void refreshShape() {
    helper.updateBackground();
  }

  public void setCircle(boolean circle) {
    helper.setCircle(circle);
  }

  public void setFillColor(int fillColor) {
    helper.setBtnColor(fillColor);
  }

  public void setRadius(int radius) {
    helper.setRadius(radius);
  }

  public void setRadiusMode(int radiusMode) {
    helper.setRadiusMode(radiusMode);
  }

  public void setRatio(int ratio) {
    helper.setRatio(ratio);
  }

  public void setStrokeColor(int strokeColor) {
    helper.setStrokeColor(strokeColor);
  }

  public void setStrokeWith(int strokeWidth) {
    helper.setStrokeWidth(strokeWidth);
  }

  public void setUseCompat(boolean useCompat) {
    this.useCompat = useCompat;
  }

}
