/*
 * Binds the dialog shown after a phone number is bound, exposing its success icon. The
 * three-argument inflate supplies the default binding component and delegates to the four-argument
 * overload, which does the inflation.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutRes6;

public abstract class BindPhoneSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView successIcon;

  protected BindPhoneSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView successIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view is stored as given; the constructor does not check the @NonNull contract.
    this.successIcon = successIcon;
  }

  @NonNull
  public static BindPhoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindPhoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. When root is null, the
    // inflater drops the root view's layout params.
    return ViewDataBinding.<BindPhoneSuccessBinding>inflateInternal(inflater, LayoutRes6.biz_user_dialog_invite_bind_phone_success, root, attachToRoot, component);
  }
}
