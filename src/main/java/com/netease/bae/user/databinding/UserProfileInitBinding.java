/*
 * Binds the profile setup screen. It holds an avatar with a blur switch, nickname, birthday,
 * gender radio group, region row, invite-code input and save button inside a scroll view, plus
 * agreement, hint, count and error texts. The bindable state is a UserProfileInitViewModel, three
 * profile values and eight click listeners. The view model and all listeners have abstract setters
 * that a subclass implements. The nickname, birthday and gender values have neither setter nor
 * getter here, and no bindable field has a getter in this class. inflate creates the view with no
 * parent, unattached.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.appcommon.widget.BaeArrowItem;
import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.user.page.vm.UserProfileInitViewModel;

import unnamed.LayoutRes6;

public abstract class UserProfileInitBinding extends ViewDataBinding {
  @Bindable
  protected UserProfileInitViewModel profileViewModel;

  /**
   * nicknameValue, birthdayValue and genderValue are bindable but have no accessors in this class.
   * Only subclasses and classes in this package can read or write them, and each is null until one
   * does.
   */
  @Bindable
  protected String nicknameValue;

  @Bindable
  protected String birthdayValue;

  /**
   * Boxed, so null is a possible value distinct from every number; unboxing a null into an int
   * throws NullPointerException.
   */
  @Bindable
  protected Integer genderValue;

  /**
   * All eight listener fields are written only through their abstract setters below; none has a
   * getter.
   */
  @Bindable
  protected OnClickListener avatarClickListener;

  @Bindable
  protected OnClickListener nicknameClickListener;

  @Bindable
  protected OnClickListener birthdayClickListener;

  @Bindable
  protected OnClickListener genderClickListener;

  @Bindable
  protected OnClickListener saveClickListener;

  @Bindable
  protected OnClickListener skipClickListener;

  @Bindable
  protected OnClickListener agreeClickListener;

  @Bindable
  protected OnClickListener backClickListener;

  @NonNull
  public final ConstraintLayout birthdayContainer;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final ConstraintLayout genderContainer;

  @NonNull
  public final AvatarImage avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final BaeArrowItem genderRow;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout nicknameContainer;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final SwitchCompat blurAvatarSwitch;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RadioButton maleRadio;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadioButton femaleRadio;

  @NonNull
  public final BaeNormalBtn saveButton;

  @NonNull
  public final BaeArrowItem regionRow;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final EditText inviteCodeInput;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView errorText;

  protected UserProfileInitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatarImage, ConstraintLayout birthdayContainer, BaeArrowItem genderRow,
      ConstraintLayout avatarContainer, BaeNormalBtn saveButton, EditText nicknameInput,
      EditText inviteCodeInput, ConstraintLayout genderContainer, ImageView arrowIcon,
      BaeArrowItem regionRow, ProgressBar loadingBar, ConstraintLayout nicknameContainer,
      SwitchCompat blurAvatarSwitch, LinearLayout profileContainer, RadioButton maleRadio,
      RadioButton femaleRadio, RadioGroup genderGroup, NestedScrollView scrollView,
      TextView titleText, TextView agreementText, TextView hintText, TextView subtitleText,
      TextView countText, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayContainer = birthdayContainer;
    this.avatarContainer = avatarContainer;
    this.genderContainer = genderContainer;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.nicknameInput = nicknameInput;
    this.genderRow = genderRow;
    this.loadingBar = loadingBar;
    this.nicknameContainer = nicknameContainer;
    this.agreementText = agreementText;
    this.blurAvatarSwitch = blurAvatarSwitch;
    this.hintText = hintText;
    this.maleRadio = maleRadio;
    this.arrowIcon = arrowIcon;
    this.genderGroup = genderGroup;
    this.subtitleText = subtitleText;
    this.scrollView = scrollView;
    this.femaleRadio = femaleRadio;
    this.saveButton = saveButton;
    this.regionRow = regionRow;
    this.profileContainer = profileContainer;
    this.inviteCodeInput = inviteCodeInput;
    this.countText = countText;
    this.errorText = errorText;
  }

  /**
   * Implemented by a subclass; this and each listener setter below accept null.
   */
  public abstract void setProfileViewModel(@Nullable UserProfileInitViewModel profileViewModel);

  public abstract void setAvatarClickListener(@Nullable OnClickListener avatarClickListener);

  public abstract void setNicknameClickListener(@Nullable OnClickListener nicknameClickListener);

  public abstract void setBirthdayClickListener(@Nullable OnClickListener birthdayClickListener);

  public abstract void setGenderClickListener(@Nullable OnClickListener genderClickListener);

  public abstract void setSaveClickListener(@Nullable OnClickListener saveClickListener);

  public abstract void setSkipClickListener(@Nullable OnClickListener skipClickListener);

  public abstract void setAgreeClickListener(@Nullable OnClickListener agreeClickListener);

  public abstract void setBackClickListener(@Nullable OnClickListener backClickListener);

  @NonNull
  public static UserProfileInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProfileInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the root unattached and without parent-resolved
    // layout params; the caller must attach it.
    return ViewDataBinding.<UserProfileInitBinding>inflateInternal(inflater, LayoutRes6.activity_user_profile_init, null, false, component);
  }
}
