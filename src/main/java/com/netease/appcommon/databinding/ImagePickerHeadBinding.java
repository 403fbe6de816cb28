/*
 * Base of the generated binding for the picker header. The constructor keeps the four views found
 * in the layout, the click listener arrives through the abstract setter, and inflate is the way to
 * create an instance.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.tab.ColorTabLayout;

import unnamed.LayoutIds;

/**
 * Binding of layout_image_picker_head: the back icon, the image and video tabs and the finish
 * text, with one click listener for the icon and the finish text.
 */
public abstract class ImagePickerHeadBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ColorTabLayout titleTab;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Null until setClickListener sets it; the subclass that implements the setter decides how it
   * reaches the views.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected ImagePickerHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, ConstraintLayout rootLayout, ColorTabLayout titleTab,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.titleTab = titleTab;
    this.textView = textView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ImagePickerHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates layout_image_picker_head through ViewDataBinding.inflateInternal with
    // DataBindingUtil's default binding component; root and attachToRoot are passed on for the
    // inflater to use as usual.
    return ViewDataBinding.<ImagePickerHeadBinding>inflateInternal(inflater, LayoutIds.layout_image_picker_head, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
