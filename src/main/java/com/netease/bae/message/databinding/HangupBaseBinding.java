package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

/**
 * Binding of the dialing layout: the hang-up icon, with a VChatViewModel and a click listener.
 * Both setters accept null.
 */
public abstract class HangupBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @Bindable
  protected VChatViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected HangupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setViewModel(@Nullable VChatViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
