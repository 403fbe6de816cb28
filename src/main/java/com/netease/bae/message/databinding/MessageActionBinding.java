/*
 * Binds a layout made of a FrameLayout container, a divider view and a title TextView to a
 * VChatViewModel and a click listener. The view references are fixed once the constructor runs.
 * The two variables change only through the abstract setters, which a concrete subclass
 * implements.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

public abstract class MessageActionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected VChatViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The three views arrive already found in the inflated hierarchy, and the base constructor
   * receives the root and the count of local fields the binding tracks.
   */
  protected MessageActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, View divider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable VChatViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
