/*
 * Binds a layout with a background image, two avatar images and three nullable text variables for
 * a name, an age and a city. Each getter returns the value last stored by the matching setter,
 * which the subclass implements. Inflation always creates the view with no parent, so the caller
 * must add the root to a hierarchy itself.
 */
package com.netease.heatup.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.heatup.R;

public abstract class ComponentFemaleMatchBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView backgroundView;

  @NonNull
  public final AvatarImage avatarImage;

  @NonNull
  public final AvatarImage secondAvatarImage;

  /**
   * Backing field for getNameText; it stays null until setNameText runs, and the age and city
   * fields behave the same way.
   */
  @Bindable
  protected String nameText;

  @Bindable
  protected String ageText;

  @Bindable
  protected String cityText;

  protected ComponentFemaleMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView backgroundView, AvatarImage avatarImage, AvatarImage secondAvatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.avatarImage = avatarImage;
    this.secondAvatarImage = secondAvatarImage;
  }

  public abstract void setNameText(@Nullable String nameText);

  @Nullable
  public String getNameText() {
    return nameText;
  }

  public abstract void setAgeText(@Nullable String ageText);

  @Nullable
  public String getAgeText() {
    return ageText;
  }

  public abstract void setCityText(@Nullable String cityText);

  @Nullable
  public String getCityText() {
    return cityText;
  }

  @NonNull
  public static ComponentFemaleMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentFemaleMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater creates no layout params for the root, so its layout_
    // attributes from the XML are not applied; the caller supplies params when it adds the view.
    return ViewDataBinding.<ComponentFemaleMatchBinding>inflateInternal(inflater, R.layout.component_female_match, null, false, component);
  }
}
