/*
 * Wraps one AppCompatTextView and a bindable LiveRoomViewModel, written through the abstract
 * setTextModel and read back through getTextModel.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.LiveRoomViewModel;

public abstract class SingleTextBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView text;

  @Bindable
  protected LiveRoomViewModel mTextModel;

  protected SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setTextModel(@Nullable LiveRoomViewModel textModel);

  /**
   * Returns the field as is, so the result is null until a value has been stored in mTextModel.
   */
  @Nullable
  public LiveRoomViewModel getTextModel() {
    return mTextModel;
  }
}
