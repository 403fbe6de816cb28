/*
 * Inflates layout_party_sticker without a parent and exposes its EjectControllView, alongside two
 * bindable variables: a StickerViewModel and a click listener. from goes through fromWith to
 * ViewDataBinding.inflateInternal with DataBindingUtil's default component. Both variables reach
 * the layout through the abstract setters a concrete subclass implements.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.sticker.ui.EjectControllView;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel;

import unnamed.LayoutIds5;

public abstract class PartyStickerBinding extends ViewDataBinding {
  @NonNull
  public final EjectControllView ejectView;

  /**
   * Same type as RubbishBinding's mStickerVm, so one view model object can be handed to both
   * bindings.
   */
  @Bindable
  protected StickerViewModel mStickerVm;

  @Bindable
  protected View.OnClickListener mClickHandler;

  protected PartyStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EjectControllView ejectView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ejectView = ejectView;
  }

  public abstract void setStickerVm(@Nullable StickerViewModel stickerVm);

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  /**
   * No parent is passed, so the caller adds the returned root to its container.
   */
  @NonNull
  public static PartyStickerBinding from(@NonNull LayoutInflater inflater) {
    return fromWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartyStickerBinding fromWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (PartyStickerBinding)inflateInternal(inflater, LayoutIds5.layout_party_sticker, null, false, bindingComponent);
  }
}
