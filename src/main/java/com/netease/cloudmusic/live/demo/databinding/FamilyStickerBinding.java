package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A sticker in the family chat (item_family_chat_room_sticker): one image. unnamed.StickerViewBinding2
 * is its implementation.
 */
public abstract class FamilyStickerBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView sticker;

  protected FamilyStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView sticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sticker = sticker;
  }
}
