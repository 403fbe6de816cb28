/*
 * Holds a gift message row (avatar, preview image, name and count text) and four bindable values:
 * the GiftMessage itself, plus content, avatar URL and nickname strings. Each value has its own
 * abstract setter and none has a getter. The three strings are therefore supplied separately, not
 * read out of the GiftMessage by this class.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.message.GiftMessage;
import com.netease.cloudmusic.ui.PreviewDraweeView;

public abstract class GiftMessageBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final PreviewDraweeView previewImage;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView countView;

  /**
   * Null by default, like each bindable field here; its setter accepts null.
   */
  @Bindable
  protected GiftMessage giftMessage;

  @Bindable
  protected String content;

  @Bindable
  protected String avatarUrl;

  @Bindable
  protected String nickname;

  protected GiftMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, PreviewDraweeView previewImage, TextView nameView, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.previewImage = previewImage;
    this.nameView = nameView;
    this.countView = countView;
  }

  public abstract void setGiftMessage(@Nullable GiftMessage giftMessage);

  public abstract void setContent(@Nullable String content);

  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  public abstract void setNickname(@Nullable String nickname);
}
