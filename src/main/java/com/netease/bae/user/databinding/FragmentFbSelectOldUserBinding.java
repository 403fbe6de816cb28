/*
 * Binding for a fragment layout with a title, an icon, a divider, a list, a container and an
 * empty-state text, each held in a final field set once in the constructor. Callers get an
 * instance from the static factory, which creates the views without a parent.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutRes6;

public abstract class FragmentFbSelectOldUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView emptyText;

  /**
   * The generated subclass passes in the inflated views. The root and the local field count go to
   * the ViewDataBinding base before the view fields are assigned.
   */
  protected FragmentFbSelectOldUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, View divider, RecyclerView recyclerView,
      ConstraintLayout container, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.container = container;
    this.emptyText = emptyText;
  }

  @NonNull
  public static FragmentFbSelectOldUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default binding component; the two-argument form lets a caller supply its
    // own.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFbSelectOldUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the root detached, so the caller must add it to
    // a container itself.
    return ViewDataBinding.<FragmentFbSelectOldUserBinding>inflateInternal(inflater, LayoutRes6.fragment_fb_select_old_user, null, false, component);
  }
}
