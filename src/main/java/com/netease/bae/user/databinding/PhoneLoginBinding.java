/*
 * Binds the phone login screen, which holds phone and country inputs, a send-code button with a
 * countdown, and password and verification-code sections. It also holds an invite-code input,
 * agreement and privacy texts and a login button. The bindable state is two Boolean flags, a
 * PhoneLoginViewModel and four click listeners numbered first to fourth. Setters for loading, the
 * view model and the listeners are abstract and left to a subclass, while codeInputValid has a
 * concrete setter here. Every getter returns the stored field as is. inflate builds the view with
 * no parent, unattached.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.appcommon.widget.InviteInputViewV2;
import com.netease.bae.user.page.vm.PhoneLoginViewModel;

import unnamed.LayoutRes6;

public abstract class PhoneLoginBinding extends ViewDataBinding {
  /**
   * A boxed Boolean, so it can be null as well as true or false. getLoading() returns it as is,
   * and unboxing a null into a boolean throws NullPointerException; codeInputValid below has the
   * same three states.
   */
  @Bindable
  protected Boolean loading;

  @Bindable
  protected Boolean codeInputValid;

  @Bindable
  protected PhoneLoginViewModel userViewModel;

  /**
   * The four listeners are told apart only by their number; nothing in this class ties a number to
   * a particular view.
   */
  @Bindable
  protected OnClickListener firstClickListener;

  @Bindable
  protected OnClickListener secondClickListener;

  @Bindable
  protected OnClickListener thirdClickListener;

  @Bindable
  protected OnClickListener fourthClickListener;

  @NonNull
  public final BaeNormalBtn loginButton;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final RelativeLayout countryRow;

  @NonNull
  public final ConstraintLayout passwordContainer;

  @NonNull
  public final ConstraintLayout codeContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout inviteContainer;

  @NonNull
  public final InviteInputViewV2 inviteInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView countdownText;

  /**
   * The parameters include nine TextViews (titleText, then hintText through countdownText) and
   * three ConstraintLayouts. Swapping any two of the same type compiles and misassigns them,
   * because each field is set by name.
   */
  protected PhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaeNormalBtn loginButton, Button sendCodeButton, EditText phoneInput,
      RelativeLayout countryRow, ConstraintLayout passwordContainer, ConstraintLayout codeContainer,
      TextView titleText, ConstraintLayout inviteContainer, InviteInputViewV2 inviteInput,
      TextView hintText, TextView agreementText, TextView privacyText, TextView forgotText,
      TextView switchText, TextView errorText, TextView tipText, TextView countdownText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.sendCodeButton = sendCodeButton;
    this.phoneInput = phoneInput;
    this.countryRow = countryRow;
    this.passwordContainer = passwordContainer;
    this.codeContainer = codeContainer;
    this.titleText = titleText;
    this.inviteContainer = inviteContainer;
    this.inviteInput = inviteInput;
    this.hintText = hintText;
    this.agreementText = agreementText;
    this.privacyText = privacyText;
    this.forgotText = forgotText;
    this.switchText = switchText;
    this.errorText = errorText;
    this.tipText = tipText;
    this.countdownText = countdownText;
  }

  /**
   * Implemented by a subclass, like the other abstract setters. Each accepts null.
   */
  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setUserViewModel(@Nullable PhoneLoginViewModel userViewModel);

  public abstract void setFirstClickListener(@Nullable OnClickListener firstClickListener);

  public abstract void setSecondClickListener(@Nullable OnClickListener secondClickListener);

  public abstract void setThirdClickListener(@Nullable OnClickListener thirdClickListener);

  public abstract void setFourthClickListener(@Nullable OnClickListener fourthClickListener);

  /** Whether the typed code has a valid length; the code input sets it as it changes. */
  @Nullable
  public Boolean getCodeInputValid() {
    return codeInputValid;
  }

  /**
   * Only assigns the field. This method itself makes no call that asks the binding to re-evaluate
   * its expressions.
   */
  public void setCodeInputValid(@Nullable Boolean codeInputValid) {
    this.codeInputValid = codeInputValid;
  }

  @Nullable
  public Boolean getLoading() {
    return loading;
  }

  @Nullable
  public PhoneLoginViewModel getUserViewModel() {
    return userViewModel;
  }

  @Nullable
  public OnClickListener getFirstClickListener() {
    return firstClickListener;
  }

  @Nullable
  public OnClickListener getSecondClickListener() {
    return secondClickListener;
  }

  @Nullable
  public OnClickListener getThirdClickListener() {
    return thirdClickListener;
  }

  @Nullable
  public OnClickListener getFourthClickListener() {
    return fourthClickListener;
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the root unattached and without parent-resolved
    // layout params, so the caller must place it.
    return ViewDataBinding.<PhoneLoginBinding>inflateInternal(inflater, LayoutRes6.activity_phone_login, null, false, component);
  }
}
