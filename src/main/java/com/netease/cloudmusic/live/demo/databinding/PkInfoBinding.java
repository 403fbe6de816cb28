/*
 * Exposes the PK panel views to callers and carries the state that fills them. Seventeen view
 * references are fixed at construction. The four bound variables are set through abstract setters
 * and read back through getters that return the stored fields. The three metadata objects are
 * nullable and start as null, while loading is a primitive that starts false.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoMeta;
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoUiMeta;
import com.netease.cloudmusic.live.demo.mic.pk.meta.StateMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Two-sided PK panel: both rooms' names and icons, the blood bar, the fight and damage effects,
 * the win icons and the rule icon. Four bound variables drive it.
 */
public abstract class PkInfoBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final AppCompatImageView bloodVolume;

  /**
   * The left and right sides are not built alike. The left has leftName, leftScore and leftAvatar,
   * while the right is represented by rightName and rightBadge. Check which side's view a change
   * should touch.
   */
  @NonNull
  public final AppCompatTextView leftName;

  @NonNull
  public final CommonSimpleDraweeView fightDrawableLeft;

  @NonNull
  public final CommonSimpleDraweeView fightDrawableRight;

  @NonNull
  public final AppCompatImageView myRoomDamageAnim;

  @NonNull
  public final AppCompatTextView leftScore;

  @NonNull
  public final AppCompatImageView otherRoomDamageAnim;

  @NonNull
  public final CommonSimpleDraweeView leftAvatar;

  /**
   * otherWinImg sits between leftAvatar and rightName in the constructor, while ourWinImg follows
   * rightBadge. The two win images are therefore not adjacent arguments.
   */
  @NonNull
  public final CommonSimpleDraweeView otherWinImg;

  @NonNull
  public final AppCompatTextView rightName;

  @NonNull
  public final CommonSimpleDraweeView rightBadge;

  @NonNull
  public final CommonSimpleDraweeView ourWinImg;

  @NonNull
  public final AppCompatImageView pkIcon;

  @NonNull
  public final AppCompatImageView centerIconRight;

  /**
   * Read through this field, the view is typed as a ConstraintLayout. The inherited getRoot()
   * returns the binding's root only as a plain View.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ruleIcon;

  @Bindable
  protected PkInfoMeta pkInfo;

  @Bindable
  protected PkInfoUiMeta pkUiInfo;

  @Bindable
  protected StateMeta state;

  /**
   * Primitive boolean, unlike the other three bound variables. It can never be null and reads
   * false until setLoading is called.
   */
  @Bindable
  protected boolean loading;

  /**
   * Each assignment must follow the parameter order. Swapping two views of the same type, such as
   * fightDrawableLeft and fightDrawableRight, still compiles but binds the wrong view.
   */
  protected PkInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, AppCompatImageView bloodVolume, AppCompatTextView leftName,
      CommonSimpleDraweeView fightDrawableLeft, CommonSimpleDraweeView fightDrawableRight,
      AppCompatImageView myRoomDamageAnim, AppCompatTextView leftScore, AppCompatImageView otherRoomDamageAnim,
      CommonSimpleDraweeView leftAvatar, CommonSimpleDraweeView otherWinImg,
      AppCompatTextView rightName, CommonSimpleDraweeView rightBadge,
      CommonSimpleDraweeView ourWinImg, AppCompatImageView pkIcon,
      AppCompatImageView centerIconRight, ConstraintLayout root, AppCompatImageView ruleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.bloodVolume = bloodVolume;
    this.leftName = leftName;
    this.fightDrawableLeft = fightDrawableLeft;
    this.fightDrawableRight = fightDrawableRight;
    this.myRoomDamageAnim = myRoomDamageAnim;
    this.leftScore = leftScore;
    this.otherRoomDamageAnim = otherRoomDamageAnim;
    this.leftAvatar = leftAvatar;
    this.otherWinImg = otherWinImg;
    this.rightName = rightName;
    this.rightBadge = rightBadge;
    this.ourWinImg = ourWinImg;
    this.pkIcon = pkIcon;
    this.centerIconRight = centerIconRight;
    this.root = root;
    this.ruleIcon = ruleIcon;
  }

  /**
   * Each getter returns its field directly, so a value reads back as whatever the subclass setter
   * last stored.
   */
  @Nullable
  public PkInfoMeta getPkInfo() {
    return pkInfo;
  }

  @Nullable
  public PkInfoUiMeta getPkUiInfo() {
    return pkUiInfo;
  }

  @Nullable
  public StateMeta getState() {
    return state;
  }

  public boolean getLoading() {
    return loading;
  }

  /**
   * Each of these four setters is abstract, so the concrete subclass decides which views update
   * and in what order.
   */
  public abstract void setPkInfo(@Nullable PkInfoMeta pkInfo);

  public abstract void setPkUiInfo(@Nullable PkInfoUiMeta pkUiInfo);

  public abstract void setState(@Nullable StateMeta state);

  public abstract void setLoading(boolean loading);
}
