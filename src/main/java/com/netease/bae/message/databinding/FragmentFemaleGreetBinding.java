/*
 * Exposes twelve typed views of the female greeting layout plus four bindable values: a click
 * listener, greeting text, a Profile and a badge count. Callers create it with inflate, then
 * supply values through the abstract setters, which subclasses implement. The getters return the
 * protected fields directly. Inflation never attaches the root to a parent, so the caller must add
 * the returned root view to its own hierarchy.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;

import unnamed.LayoutIds2;

public abstract class FragmentFemaleGreetBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final View headerView;

  @NonNull
  public final LinearLayout greetLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView moreImage;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * greetText has neither a getter nor a setter in this class, so only subclasses and this package
   * touch it.
   */
  @Bindable
  protected String greetText;

  @Bindable
  protected Profile profile;

  /**
   * This is a boxed Integer, so null is a legal value distinct from zero, and a consumer that
   * unboxes it must handle null first.
   */
  @Bindable
  protected Integer badgeCount;

  /**
   * headerView, dividerView and bottomDivider are all plain View, and nameText and tipText are
   * both TextView. Swapping any of these in a call still compiles but wires the wrong widgets, so
   * keep the positional order as declared.
   */
  protected FragmentFemaleGreetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, View headerView, LinearLayout greetLayout, ImageView closeImage,
      View dividerView, ConstraintLayout contentLayout, TextView nameText, EditText inputField,
      RelativeLayout rootView, View bottomDivider, TextView tipText, ImageView moreImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.headerView = headerView;
    this.greetLayout = greetLayout;
    this.closeImage = closeImage;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.inputField = inputField;
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.tipText = tipText;
    this.moreImage = moreImage;
  }

  @Nullable
  public Profile getProfile() {
    return profile;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setProfile(@Nullable Profile profile);

  @Nullable
  public Integer getBadgeCount() {
    return badgeCount;
  }

  public abstract void setBadgeCount(@Nullable Integer badgeCount);

  @NonNull
  public static FragmentFemaleGreetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFemaleGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToParent false. The cast assumes the layout id is bound to
    // this class and otherwise throws ClassCastException.
    return (FragmentFemaleGreetBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.fragment_female_greet, null, false, component);
  }
}
