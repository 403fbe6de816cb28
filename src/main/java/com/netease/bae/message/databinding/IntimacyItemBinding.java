/*
 * Binds an intimacy list item, two avatars plus name and level text views, to one IntimacyMeta.
 * The meta can only be written through the abstract setter, since no getter is declared. The
 * factories take a parent and attachToRoot, which are passed on to inflateInternal.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta;

import unnamed.LayoutIds2;

public abstract class IntimacyItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage leftAvatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final AvatarImage rightAvatar;

  @Bindable
  protected IntimacyMeta intimacyMeta;

  /**
   * The order must stay left avatar, name, level, right avatar. Both pairs share a type, so
   * swapped arguments would compile yet wire the wrong views.
   */
  protected IntimacyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage leftAvatar, TextView nameText, TextView levelText, AvatarImage rightAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftAvatar = leftAvatar;
    this.nameText = nameText;
    this.levelText = levelText;
    this.rightAvatar = rightAvatar;
  }

  /**
   * The protected field is the only stored copy; the subclass decides how it reaches the four
   * views.
   */
  public abstract void setIntimacyMeta(@Nullable IntimacyMeta intimacyMeta);

  @NonNull
  public static IntimacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntimacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a non-null parent and attachToRoot false, the parent only supplies layout parameters
    // and the caller adds the root later.
    return (IntimacyItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.item_intimacy_v2, root, attachToRoot, bindingComponent);
  }
}
