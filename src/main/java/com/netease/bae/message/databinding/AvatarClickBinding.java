/*
 * Holds the avatar image view of an inflated layout and declares two bindable variables, a
 * VChatViewModel and a click listener, which only a concrete subclass can store and push into the
 * views.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

public abstract class AvatarClickBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @Bindable
  protected VChatViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected AvatarClickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  /**
   * Both setters accept null, and there are no getters, so code that needs the current view model
   * or listener must keep its own reference.
   */
  public abstract void setViewModel(@Nullable VChatViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
