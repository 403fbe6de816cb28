/*
 * Binds the second-confirmation dialog for phone binding, exposing its title, message and confirm
 * texts. It holds no bindable state. The three-argument inflate supplies the default binding
 * component and delegates to the deprecated overload.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutRes6;

public abstract class ConfirmSecondBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * All three views share the type AppCompatTextView, so passing them in another order still
   * compiles but wires each field to the wrong view. The order must stay confirm, title, message.
   */
  protected ConfirmSecondBindPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView confirmText, AppCompatTextView titleText,
      AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  public static ConfirmSecondBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmSecondBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the root view's layout params are dropped; with attachToRoot true and a
    // non-null root the view is added to it.
    return ViewDataBinding.<ConfirmSecondBindPhoneBinding>inflateInternal(inflater, LayoutRes6.biz_user_dialog_invite_bind_phone_second_confirm, root, attachToRoot, component);
  }
}
