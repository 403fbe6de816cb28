/*
 * A plain view whose background and height spec come from a ShapeBackgroundHelper; the setters
 * forward to the helper, and refresh reapplies its background, which the constructor does once.
 */
package com.netease.cloudmusic.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ShapeBackgroundHelper;

public class ColorView extends View {

  private ShapeBackgroundHelper helper;

  public ColorView(Context context) {
    this(context, null);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only the height spec is replaced by the helper's result; the width spec reaches super
    // unchanged.
    super.onMeasure(widthMeasureSpec, helper.computeRatioWidth(widthMeasureSpec, heightMeasureSpec));
  }

  public ColorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    helper = new ShapeBackgroundHelper(this, attrs);
    refresh();
  }

  public void refresh() {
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

}
