/*
 * Abstract binding for an item layout with a constraint-layout container and a title text view,
 * exposing a bindable VChatViewModel. The getter reads the stored field and the subclass
 * implements setViewModel.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

public abstract class VChatItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected VChatViewModel viewModel;

  protected VChatItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  @Nullable
  public VChatViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable VChatViewModel viewModel);
}
