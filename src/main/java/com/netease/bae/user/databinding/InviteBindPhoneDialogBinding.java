package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutRes6;

public abstract class InviteBindPhoneDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView sendCodeText;

  @NonNull
  public final LinearLayout phoneRow;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatTextView confirmText;

  /**
   * closeIcon is typed AppCompatTextView, so ImageView methods are not available on it.
   */
  @NonNull
  public final AppCompatTextView closeIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout codeRow;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatTextView verificationTipText;

  /**
   * phoneInput and codeInput are both EditText. Reading the wrong field compiles without error.
   */
  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView phoneLabel;

  @NonNull
  public final AppCompatTextView codeLabel;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Argument order differs from field order. Ten arguments are AppCompatTextView and two are
   * EditText (codeInput before phoneInput), so a positional swap among them compiles and silently
   * binds the wrong view.
   */
  protected InviteBindPhoneDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView sendCodeText, AppCompatTextView locationText,
      AppCompatTextView confirmText, AppCompatTextView closeIcon, AppCompatTextView titleText,
      AppCompatTextView tipText, EditText codeInput, LinearLayout phoneRow,
      AppCompatTextView verificationTipText, AppCompatTextView cancelText,
      AppCompatTextView phoneLabel, LinearLayout codeRow, EditText phoneInput,
      AppCompatTextView codeLabel, AppCompatImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendCodeText = sendCodeText;
    this.phoneRow = phoneRow;
    this.codeInput = codeInput;
    this.locationText = locationText;
    this.confirmText = confirmText;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.codeRow = codeRow;
    this.tipText = tipText;
    this.verificationTipText = verificationTipText;
    this.phoneInput = phoneInput;
    this.cancelText = cancelText;
    this.phoneLabel = phoneLabel;
    this.codeLabel = codeLabel;
    this.iconImage = iconImage;
  }

  @NonNull
  public static InviteBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged. With attachToRoot true the view is added
    // to root, otherwise root only supplies layout params.
    return ViewDataBinding.<InviteBindPhoneDialogBinding>inflateInternal(inflater, LayoutRes6.dialog_invite_bind_phone, root, attachToRoot, component);
  }
}
