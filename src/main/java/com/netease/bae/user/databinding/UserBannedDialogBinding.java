/*
 * Binds the dialog shown to a banned user, which holds reason, time and duration texts, an avatar,
 * a progress bar and a confirm text. These sit over a dimmed background inside a content
 * container. The holder sets the ban view model and the close listener through abstract setters
 * that a subclass implements, and reads them back through getters that return the fields
 * unchanged. The three-argument inflate supplies the default binding component and delegates to
 * the deprecated overload.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.ban.vm.BannedViewModel;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutRes6;

/**
 * Dialog layout whose bindable state is a BannedViewModel and a close listener, each accepting
 * null.
 */
public abstract class UserBannedDialogBinding extends ViewDataBinding {
  /**
   * Null until assigned. getBanViewModel() returns it without a check, so readers must handle
   * null.
   */
  @Bindable
  protected BannedViewModel banViewModel;

  @Bindable
  protected OnClickListener closeClickListener;

  @NonNull
  public final View dimBackground;

  @NonNull
  public final View contentContainer;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final CommonSimpleDraweeView avatarView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor takes confirmText before avatarView and progressBar before durationText,
   * unlike the field order. The four TextViews and the two plain Views among the parameters would
   * be swapped silently if a caller reordered them.
   */
  protected UserBannedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dimBackground, View contentContainer, TextView reasonText, TextView timeText,
      TextView confirmText, CommonSimpleDraweeView avatarView, ProgressBar progressBar,
      TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dimBackground = dimBackground;
    this.contentContainer = contentContainer;
    this.reasonText = reasonText;
    this.timeText = timeText;
    this.avatarView = avatarView;
    this.confirmText = confirmText;
    this.durationText = durationText;
    this.progressBar = progressBar;
  }

  /**
   * Implemented by a subclass; both setters take null.
   */
  public abstract void setBanViewModel(@Nullable BannedViewModel banViewModel);

  public abstract void setCloseClickListener(@Nullable OnClickListener closeClickListener);

  @Nullable
  public BannedViewModel getBanViewModel() {
    return banViewModel;
  }

  @Nullable
  public OnClickListener getCloseClickListener() {
    return closeClickListener;
  }

  @NonNull
  public static UserBannedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserBannedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root drops the root view's layout params; attachToRoot only takes effect with a
    // non-null root.
    return ViewDataBinding.<UserBannedDialogBinding>inflateInternal(inflater, LayoutRes6.dialog_user_banned, root, attachToRoot, component);
  }
}
