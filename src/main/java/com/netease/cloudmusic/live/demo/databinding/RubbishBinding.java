/*
 * Holds a RubbishView and a TextView label, with one bindable StickerViewModel set through the
 * abstract setStickerVm. It offers no factory, so an instance comes from a concrete subclass, and
 * the view model can be the same object given to PartyStickerBinding.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.sticker.ui.RubbishView;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel;

public abstract class RubbishBinding extends ViewDataBinding {
  @NonNull
  public final RubbishView rubbish;

  @NonNull
  public final TextView label;

  @Bindable
  protected StickerViewModel mStickerVm;

  protected RubbishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RubbishView rubbish, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rubbish = rubbish;
    this.label = label;
  }

  public abstract void setStickerVm(@Nullable StickerViewModel stickerVm);
}
