/*
 * Keeps the five entry buttons and the popup anchor view, plus the click listener and
 * InputViewModel the layout binds. The views are fixed at construction. The listener and model can
 * only be set through the abstract setters a concrete subclass implements, and this class exposes
 * no getters for them.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.input.InputViewModel;

/**
 * The entry buttons under the chat input (emoji, picture, gift, voice and video call) and the
 * point that tips pop up from.
 */
public abstract class LayoutEntranceContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioButton;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final ImageView giftButton;

  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final ImageView videoButton;

  /**
   * Typed as a plain View, unlike the five ImageView buttons, so only View methods are available
   * on it.
   */
  @NonNull
  public final View popupAnchor;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected InputViewModel model;

  protected LayoutEntranceContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioButton, ImageView emojiButton, ImageView giftButton, ImageView imageButton,
      ImageView videoButton, View popupAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioButton = audioButton;
    this.emojiButton = emojiButton;
    this.giftButton = giftButton;
    this.imageButton = imageButton;
    this.videoButton = videoButton;
    this.popupAnchor = popupAnchor;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Both setters accept null. The listener and model are independent and can be set in either
   * order.
   */
  public abstract void setModel(@Nullable InputViewModel model);
}
