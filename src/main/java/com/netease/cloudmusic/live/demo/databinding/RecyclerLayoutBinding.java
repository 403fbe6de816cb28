/*
 * Binds a layout that nests two other bindings: a RecyclerBinding and a PkFightItemBinding.
 * Alongside them it holds a badge image, a RecyclerView and a ConstraintLayout. Views inside the
 * nested parts are reached through those binding fields.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView badge;

  /**
   * This field is separate from listBinding.list, which is reached through the nested
   * RecyclerBinding. Check which of the two a change should touch.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerBinding listBinding;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PkFightItemBinding statusView;

  protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView badge, RecyclerView list, RecyclerBinding listBinding,
      ConstraintLayout container, PkFightItemBinding statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.list = list;
    this.listBinding = listBinding;
    this.container = container;
    this.statusView = statusView;
  }
}
