/*
 * Binding for the layout_party_mic_tip layout: an icon, a label and a bindable tip string. The
 * one-argument inflate supplies the default component. Both overloads inflate with no parent, so
 * the view comes back detached.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds5;

public abstract class LayoutPartyMicTipBinding extends ViewDataBinding {
  /**
   * Bindable text with no setter declared in this class; as a String field it starts as null.
   */
  @Bindable
  protected String tipText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  protected LayoutPartyMicTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static LayoutPartyMicTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyMicTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_* attributes give no layout parameters until the
    // caller attaches the view.
    return ViewDataBinding.<LayoutPartyMicTipBinding>inflateInternal(inflater, LayoutIds5.layout_party_mic_tip, null, false, component);
  }
}
