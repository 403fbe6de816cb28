/*
 * Keeps typed references to a family card's views: five avatar slots, an action button, a follow
 * button, a family tag, and name and level texts. It also declares one bindable click listener.
 * There is no inflate helper and no getter or setter, so instances come only from a concrete
 * subclass, and the listener field is visible only to subclasses and this package.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.FamilyTagView;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.ui.button.CustomButton;

public abstract class FamilyCardBinding extends ViewDataBinding {
  /**
   * The avatar slots are five separate fields, first through fifth, not an array, so code that
   * fills them must address each slot by name.
   */
  @NonNull
  public final CommonSimpleDraweeView firstAvatar;

  @NonNull
  public final CommonSimpleDraweeView secondAvatar;

  @NonNull
  public final CommonSimpleDraweeView thirdAvatar;

  @NonNull
  public final CommonSimpleDraweeView fourthAvatar;

  @NonNull
  public final CommonSimpleDraweeView fifthAvatar;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final FamilyTagView familyTag;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView levelView;

  @NonNull
  public final CustomButton followButton;

  /**
   * Starts as null, and nothing in this class assigns it.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Takes the ten child views in the order they are assigned below. Five arguments share the
   * CommonSimpleDraweeView type, so swapping two of them compiles but binds the wrong avatar.
   */
  protected FamilyCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView firstAvatar, CommonSimpleDraweeView secondAvatar,
      CommonSimpleDraweeView thirdAvatar, CommonSimpleDraweeView fourthAvatar,
      CommonSimpleDraweeView fifthAvatar, CustomButton actionButton, FamilyTagView familyTag,
      AppCompatTextView nameView, AppCompatTextView levelView, CustomButton followButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstAvatar = firstAvatar;
    this.secondAvatar = secondAvatar;
    this.thirdAvatar = thirdAvatar;
    this.fourthAvatar = fourthAvatar;
    this.fifthAvatar = fifthAvatar;
    this.actionButton = actionButton;
    this.familyTag = familyTag;
    this.nameView = nameView;
    this.levelView = levelView;
    this.followButton = followButton;
  }
}
