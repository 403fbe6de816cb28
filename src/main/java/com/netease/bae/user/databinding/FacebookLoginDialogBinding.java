/*
 * Binds a Facebook login dialog made of an icon, a title, a message, a divider and a content
 * container, with a bindable close listener. The listener is written through an abstract setter
 * that a subclass implements. The three-argument inflate supplies the default binding component
 * and delegates to the deprecated four-argument overload.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutRes6;

public abstract class FacebookLoginDialogBinding extends ViewDataBinding {
  /**
   * There is no getter for this field. Outside code writes it only through the abstract setter
   * below; until then it is null.
   */
  @Bindable
  protected OnClickListener closeClickListener;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView iconView;

  /**
   * titleText and messageText are both TextView and sit next to each other, so passing them in the
   * other order would compile and swap the two.
   */
  protected FacebookLoginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, View dividerView, ConstraintLayout contentContainer, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  /**
   * Implemented by a subclass. The parameter accepts null.
   */
  public abstract void setCloseClickListener(@Nullable OnClickListener closeClickListener);

  @NonNull
  public static FacebookLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FacebookLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the view to root only when root is non-null; a null root also drops the
    // root view's layout params.
    return ViewDataBinding.<FacebookLoginDialogBinding>inflateInternal(inflater, LayoutRes6.fragment_facebook_login_dialog, root, attachToRoot, component);
  }
}
