/*
 * Exposes the many views of a room mic item: an avatar and its frame, background, badge, tag,
 * crown and gift images, stroked text and layout containers. Its bindable state is an item of type
 * LiveRoomViewModel, a click listener, a text string and a scale. Each of these has an abstract
 * setter for a concrete subclass, and only the text has a getter.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.sticker.ui.StrokeTextView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LiveRoomViewModel;

/**
 * All fifteen views are final and set once by the constructor, in the order of its parameters. A
 * subclass that passes them in another order would assign views to the wrong fields, because
 * several share a type.
 */
public abstract class RoomMicItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CommonSimpleDraweeView backgroundImage;

  @NonNull
  public final StrokeTextView strokeText;

  @NonNull
  public final SimpleDraweeView frameImage;

  @NonNull
  public final SimpleDraweeView badgeImage;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayoutCompat tagContainer;

  @NonNull
  public final CommonSimpleDraweeView tagImage;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final SimpleDraweeView avatarFrame;

  @NonNull
  public final ImageView crownIcon;

  @NonNull
  public final CommonSimpleDraweeView giftImage;

  /**
   * The bindable fields are object types, so each starts as null.
   */
  @Bindable
  protected LiveRoomViewModel item;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected String text;

  /**
   * Kept as a boxed Float so that null, meaning no scale given, differs from 0f. Unboxing it while
   * null throws NullPointerException, so readers have to check it first.
   */
  @Bindable
  protected Float scale;

  protected RoomMicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, Space spacer, ConstraintLayout contentLayout,
      CommonSimpleDraweeView backgroundImage, StrokeTextView strokeText, SimpleDraweeView frameImage,
      SimpleDraweeView badgeImage, ImageView badgeIcon, ConstraintLayout infoLayout,
      LinearLayoutCompat tagContainer, CommonSimpleDraweeView tagImage, ImageView tagIcon,
      SimpleDraweeView avatarFrame, ImageView crownIcon, CommonSimpleDraweeView giftImage) {
    // Hands the component, root and observable field count to ViewDataBinding before storing the
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.spacer = spacer;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
    this.strokeText = strokeText;
    this.frameImage = frameImage;
    this.badgeImage = badgeImage;
    this.badgeIcon = badgeIcon;
    this.infoLayout = infoLayout;
    this.tagContainer = tagContainer;
    this.tagImage = tagImage;
    this.tagIcon = tagIcon;
    this.avatarFrame = avatarFrame;
    this.crownIcon = crownIcon;
    this.giftImage = giftImage;
  }

  public abstract void setItem(@Nullable LiveRoomViewModel item);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setText(@Nullable String text);

  /**
   * Returns the stored text directly. It is null until assigned, even after setText, unless the
   * concrete setter writes the field.
   */
  @Nullable
  public String getText() {
    return text;
  }

  /**
   * Accepts null, which a primitive float parameter could not.
   */
  public abstract void setScale(@Nullable Float scale);
}
