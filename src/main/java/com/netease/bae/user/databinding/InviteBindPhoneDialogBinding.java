/*
 * Binds the invite dialog used to bind a phone number. It contains a country picker, area-code and
 * number inputs, a verification-code input with its send and countdown control, bind and give-up
 * buttons, titles and a progress image. It exposes fifteen views and declares no bindable
 * variables, so this class carries nothing but view references. The three-argument inflate fills
 * in the default binding component and defers to the deprecated four-argument form, which calls
 * inflateInternal with the dialog layout.
 */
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
  /** Country name; tapping it opens the country list. */
  @NonNull
  public final AppCompatTextView inviteBindPhoneCountryText;

  /** Row holding the area code and the phone number. */
  @NonNull
  public final LinearLayout phoneRow;

  /** The SMS verification code. */
  @NonNull
  public final EditText codeInput;

  /** The bind (submit) button. */
  @NonNull
  public final AppCompatTextView inviteBindPhoneBind;

  /** The give-up button. */
  @NonNull
  public final AppCompatTextView inviteBindPhoneGiveUp;

  @NonNull
  public final LinearLayout inviteBindPhoneTopContainer;

  @NonNull
  public final AppCompatTextView inviteBindPhoneTitle;

  @NonNull
  public final AppCompatTextView inviteBindPhoneSubTitle;

  @NonNull
  public final AppCompatTextView inviteBindPhoneCountryTitle;

  @NonNull
  public final AppCompatTextView inviteBindPhonePhoneNumTitle;

  /** The area code of the selected country. */
  @NonNull
  public final AppCompatTextView inviteBindPhoneCountryCode;

  /** The phone number. */
  @NonNull
  public final EditText phoneInput;

  /** Sends the code, then shows the resend countdown. */
  @NonNull
  public final AppCompatTextView inviteBindPhoneCountDown;

  @NonNull
  public final AppCompatTextView inviteBindPhoneVerificationCodeTitle;

  @NonNull
  public final AppCompatImageView progress;

  /**
   * Views in the order of the layout's binding slots: the tagged views 2, 4, 5, 6 and 7, then the
   * views with ids, slots 8 to 17.
   */
  protected InviteBindPhoneDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView inviteBindPhoneCountryText, LinearLayout phoneRow, EditText codeInput, AppCompatTextView inviteBindPhoneBind, AppCompatTextView inviteBindPhoneGiveUp, LinearLayout inviteBindPhoneTopContainer, AppCompatTextView inviteBindPhoneTitle, AppCompatTextView inviteBindPhoneSubTitle, AppCompatTextView inviteBindPhoneCountryTitle, AppCompatTextView inviteBindPhonePhoneNumTitle, AppCompatTextView inviteBindPhoneCountryCode, EditText phoneInput, AppCompatTextView inviteBindPhoneCountDown, AppCompatTextView inviteBindPhoneVerificationCodeTitle, AppCompatImageView progress) {
    // Fields are assigned by name, so the parameter order only has to match the caller. Getting it
    // wrong is easy to miss: the two EditTexts (codeInput is the third view, phoneInput the
    // twelfth), the ten AppCompatTextViews and the two LinearLayouts would each compile if swapped
    // with a same-typed neighbour but bind the wrong view. The @NonNull contract is not checked
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteBindPhoneCountryText = inviteBindPhoneCountryText;
    this.phoneRow = phoneRow;
    this.codeInput = codeInput;
    this.inviteBindPhoneBind = inviteBindPhoneBind;
    this.inviteBindPhoneGiveUp = inviteBindPhoneGiveUp;
    this.inviteBindPhoneTopContainer = inviteBindPhoneTopContainer;
    this.inviteBindPhoneTitle = inviteBindPhoneTitle;
    this.inviteBindPhoneSubTitle = inviteBindPhoneSubTitle;
    this.inviteBindPhoneCountryTitle = inviteBindPhoneCountryTitle;
    this.inviteBindPhonePhoneNumTitle = inviteBindPhonePhoneNumTitle;
    this.inviteBindPhoneCountryCode = inviteBindPhoneCountryCode;
    this.phoneInput = phoneInput;
    this.inviteBindPhoneCountDown = inviteBindPhoneCountDown;
    this.inviteBindPhoneVerificationCodeTitle = inviteBindPhoneVerificationCodeTitle;
    this.progress = progress;
  }

  @NonNull
  public static InviteBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever component was registered with
    // DataBindingUtil.setDefaultComponent, which may be null; the call passes it through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the dialog view is added to root and the binding
    // still refers to the inflated layout. With a null root, the root view's layout params are
    // dropped.
    return ViewDataBinding.<InviteBindPhoneDialogBinding>inflateInternal(inflater, LayoutRes6.dialog_invite_bind_phone, root, attachToRoot, component);
  }
}
