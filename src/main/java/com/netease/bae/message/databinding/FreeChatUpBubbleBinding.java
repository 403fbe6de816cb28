/*
 * Inflates a bubble layout with a single TextView and no bindable values. Unlike the item
 * bindings, its factories take a parent and an attachToRoot flag and pass both unchanged to
 * inflateInternal.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds2;

public abstract class FreeChatUpBubbleBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected FreeChatUpBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static FreeChatUpBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the binding component is filled in here, with DataBindingUtil's default; root and
    // attachToRoot go through untouched.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FreeChatUpBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true, the root is added to the given parent. If it is false and a parent
    // is given, the parent only supplies layout parameters. If the parent is null, no parent
    // layout parameters are applied.
    return (FreeChatUpBubbleBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.layout_free_chat_up_bubble, root, attachToRoot, bindingComponent);
  }
}
