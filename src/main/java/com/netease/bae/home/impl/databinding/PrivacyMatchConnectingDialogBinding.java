/*
 * Binds the privacy match connecting dialog, which has two avatar images, a photo, a background
 * image, and title, subtitle and hint texts. It keeps two bindable variables, the match success
 * message and a click listener. The message has an abstract setter for the concrete subclass and a
 * getter returning the stored field. inflate resolves the default component and passes the
 * connecting dialog layout id to inflateInternal.
 */
package com.netease.bae.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.MatchSuccessMessage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutRes4;

public abstract class PrivacyMatchConnectingDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarImage avatarImage;

  @NonNull
  public final AvatarImage partnerAvatarImage;

  @NonNull
  public final CommonSimpleDraweeView photoView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CommonSimpleDraweeView backgroundImage;

  /**
   * Holds the last message passed to setMessage. It is null before the first call or when null was
   * passed, so getMessage callers must check for null.
   */
  @Bindable
  protected MatchSuccessMessage message;

  /**
   * Declared bindable, but this class offers no setter or getter for it, so only subclass or
   * package code reaches it.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected PrivacyMatchConnectingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, AvatarImage avatarImage,
      AvatarImage partnerAvatarImage, CommonSimpleDraweeView photoView, TextView titleText,
      TextView subtitleText, TextView hintText, CommonSimpleDraweeView backgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.partnerAvatarImage = partnerAvatarImage;
    this.photoView = photoView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.backgroundImage = backgroundImage;
  }

  public abstract void setMessage(@Nullable MatchSuccessMessage message);

  @Nullable
  public MatchSuccessMessage getMessage() {
    return message;
  }

  @NonNull
  public static PrivacyMatchConnectingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyMatchConnectingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules, so the tree is added to root only when it is
    // true, and otherwise getRoot() is returned detached.
    return inflateInternal(inflater, LayoutRes4.layout_privacy_match_connecting_dialog, root,
        attachToRoot, component);
  }
}
