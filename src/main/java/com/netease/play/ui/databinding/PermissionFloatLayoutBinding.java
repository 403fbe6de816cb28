/*
 * Holds the views of permission_float_layout, a card with a title and a content text, and the
 * PermissionFloatMeta shown in them. inflate builds it through ViewDataBinding.
 */
package com.netease.play.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.permission.PermissionFloatMeta;

import unnamed.PlayUiLayout;

/**
 * Binding for permission_float_layout: a card with a title and a content text, both bound from a
 * PermissionFloatMeta.
 */
public abstract class PermissionFloatLayoutBinding extends ViewDataBinding {
  /**
   * The root card of the layout, set once by the constructor.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until a meta is set. getPermissionFloatMeta returns this field, so a setter that does not
   * store the value here leaves the getter returning null.
   */
  @Nullable
  protected PermissionFloatMeta meta;

  protected PermissionFloatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView contentText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  public abstract void setPermissionFloatMeta(@Nullable PermissionFloatMeta permissionFloatMeta);

  @Nullable
  public PermissionFloatMeta getPermissionFloatMeta() {
    return meta;
  }

  @NonNull
  public static PermissionFloatLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // The layout is looked up by its PlayUiLayout id with the default binding component. With
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<PermissionFloatLayoutBinding>inflateInternal(inflater, PlayUiLayout.permission_float_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
