/*
 * Binds one String, content, to a StrokeTextView. The abstract setContent is implemented by a
 * subclass, while getContent only reads the field back, so it is null until a value is stored.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.sticker.ui.StrokeTextView;

/**
 * A layout of one stroked text (layout_mic_sticker_count): the text shows content.
 * unnamed.StrokeTextBinding is its implementation.
 */
public abstract class ItemStrokeTextBinding extends ViewDataBinding {
  @NonNull
  public final StrokeTextView strokeText;

  /**
   * A String rather than a CharSequence, so spanned text cannot be passed in here.
   */
  @Bindable
  protected String content;

  protected ItemStrokeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StrokeTextView strokeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.strokeText = strokeText;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return content;
  }
}
