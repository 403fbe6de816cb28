/*
 * Binds the PK fight item: six fixed view references plus a bindable fight meta and click
 * listener. Unlike the inflating bindings, it is obtained with bind on a view tree that already
 * exists. Setters are abstract and implemented by the generated subclass; getters return the
 * protected fields, which are null until filled.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

/**
 * The fields hold an avatar, a damage animation image, a soldier image, a soldier count image, a
 * container and an appear-light image, all set once.
 */
public abstract class PkFightItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final AppCompatImageView damageAnim;

  @NonNull
  public final CommonSimpleDraweeView fightSoldierImg;

  @NonNull
  public final AppCompatImageView fightSoldierNum;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CommonSimpleDraweeView soldierAppearLight;

  @Bindable
  protected PkGroundFightMeta meta;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Arguments map to fields one to one and in order. Swapping two arguments of the same type, such
   * as the two AppCompatImageView arguments, would compile but point fields at the wrong views.
   */
  protected PkFightItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, AppCompatImageView damageAnim, CommonSimpleDraweeView fightSoldierImg,
      AppCompatImageView fightSoldierNum, ConstraintLayout container,
      CommonSimpleDraweeView soldierAppearLight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.damageAnim = damageAnim;
    this.fightSoldierImg = fightSoldierImg;
    this.fightSoldierNum = fightSoldierNum;
    this.container = container;
    this.soldierAppearLight = soldierAppearLight;
  }

  public abstract void setMeta(@Nullable PkGroundFightMeta meta);

  @Nullable
  public PkGroundFightMeta getMeta() {
    return meta;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Forwards to the two-argument form with DataBindingUtil's default component. This form is not
   * annotated non-null.
   */
  public static PkFightItemBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PkFightItemBinding bind(@NonNull View root, @Nullable Object component) {
    // The base class bind looks up or creates the binding for root against layout_item_pk_fight.
    // The result is cast to this type, so root must come from that layout for the cast to succeed.
    return (PkFightItemBinding)bind(component, root, LayoutIds5.layout_item_pk_fight);
  }
}
