/*
 * Data binding adapters that build view backgrounds from XML attributes, either through the shape
 * DSL types or through CmBackgroundDrawables with fixed color sets picked by a style flag.
 */
package com.netease.cloudmusic.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import unnamed.CmBackgroundDrawables;
import unnamed.CornerRadius;
import unnamed.ImplicitBase;
import unnamed.SelectorDrawableBuilder;
import unnamed.ShapeDsl;

public class BindingUtils {

  /**
   * Shares commonBackground with the float overload below, and with requireAll false, data binding
   * picks the overload from whichever of commonCorner or commonRadius is bound; a null background
   * clears it.
   */
  @BindingAdapter(value = {"commonBackground", "commonCorner"}, requireAll = false)
  public static void setCommonBackground(View targetView, ImplicitBase commonBackground, CornerRadius commonCorner) {
    if (commonBackground == null) {
      targetView.setBackground(null);
    } else if (commonCorner == null) {
      targetView.setBackground(commonBackground.build());
    } else {
      targetView.setBackground(ShapeDsl.attachCorner(commonBackground, commonCorner).build());
    }
  }

  @BindingAdapter("fakeBoldText")
  public static void setFakeBoldText(TextView textView, boolean boldText){
    textView.getPaint().setFakeBoldText(boldText);
    // Changing the paint does not redraw the text by itself, hence the explicit invalidate.
    textView.invalidate();
  }

  @BindingAdapter(value = {"commonBackground", "commonRadius"}, requireAll = false)
  public static void setCommonBackground(View targetView, ImplicitBase commonBackground, float commonRadius) {
    if (commonBackground == null) {
      targetView.setBackground(null);
    } else if (commonRadius <= 0) {
      targetView.setBackground(commonBackground.build());
    } else {
      targetView.setBackground(ShapeDsl.attachCorner(commonBackground, CornerRadius.of(commonRadius)).build());
    }
  }

  @BindingAdapter(value = {"normalBackground", "pressedBackground", "disableBackground", "overlayBackground", "selectedBackground", "commonCorner"}, requireAll = false)
  public static void setCommonBackground(View targetView,
                                         ImplicitBase normalBackground,
                                         ImplicitBase pressedBackground,
                                         ImplicitBase disableBackground,
                                         ImplicitBase overlayBackground,
                                         ImplicitBase selectedBackground,
                                         CornerRadius commonCorner) {
    // Every state is forwarded even when null, and the overlay background becomes the selector's
    // tint.
    SelectorDrawableBuilder builder = new SelectorDrawableBuilder();
    builder.setNormal(normalBackground);
    builder.setPressed(pressedBackground);
    builder.setDisabled(disableBackground);
    builder.setTint(overlayBackground);
    builder.setSelected(selectedBackground);
    builder.setCorner(commonCorner);
    targetView.setBackground(builder.build());
  }

  @BindingAdapter(value = {"cPressStyle", "cLinePaddingLeft"})
  public static void setCommonPressBackground(View targetView, int pressStyle, float cLinePaddingLeft) {
    // pressStyle 1 selects the night colors and any other value the day colors; both attributes
    // are required, since requireAll defaults to true.
    boolean night = pressStyle == 1;
    int color = night ? 0x19FFFFFF : 0xFFFFFFFF;
    int stroke = night ? 0xFF000000 : 0xFFFFFFFF;
    int spStroke = night ? 0xFF000000 : 0xFFFFFFFF;

    Drawable drawable = CmBackgroundDrawables.createDrawable(targetView.getContext(),
      cLinePaddingLeft, color, 0, stroke, color, color, spStroke, 0);
    targetView.setBackground(drawable);
  }

  @BindingAdapter(value = {"pressStyle", "linePaddingLeft"})
  public static void setPressBackground(View targetView, int pressStyle, float linePaddingLeft) {
    boolean night = pressStyle == 1;
    int pressColor = night ? 0x19FFFFFF : 0x19000000;
    int stroke = night ? 0xFF000000 : 0xFFFFFFFF;

    Drawable drawable = CmBackgroundDrawables.createDrawable(targetView.getContext(),
      linePaddingLeft, pressColor, 0, 0, pressColor, pressColor, stroke, 0);
    targetView.setBackground(drawable);
  }

  @BindingAdapter("whiteBackground")
  public static void setWhiteBackground(View targetView, float linePaddingLeft) {
    // The same colors as the day set of setPressBackground, except the third color argument.
    Drawable drawable = CmBackgroundDrawables.createDrawable(targetView.getContext(),
      linePaddingLeft, 0x19000000, 0, 0xFFFFFFFF, 0x19000000, 0x19000000, 0xFFFFFFFF, 0);
    targetView.setBackground(drawable);
  }

}
