/*
 * Pairs two AvatarImage views, left and right, with one bindable IntimacyMeta. It has no inflate
 * factory; instances come from elsewhere, and the meta is written through the abstract setter and
 * read back through the getter.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta;

public abstract class IntimacyAvatarBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage leftAvatar;

  @NonNull
  public final AvatarImage rightAvatar;

  @Bindable
  protected IntimacyMeta intimacyMeta;

  /**
   * The two avatar arguments have the same type, so swapping them would compile but bind the wrong
   * sides.
   */
  protected IntimacyAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage leftAvatar, AvatarImage rightAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
  }

  @Nullable
  public IntimacyMeta getIntimacyMeta() {
    return intimacyMeta;
  }

  /**
   * Implemented by the concrete subclass; null is accepted.
   */
  public abstract void setIntimacyMeta(@Nullable IntimacyMeta intimacyMeta);
}
