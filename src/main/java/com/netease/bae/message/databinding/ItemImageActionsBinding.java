/*
 * Drives a row of four ImageView icons from a VChatViewModel and a click listener. Only setters
 * are declared, and both are abstract, so callers can push a view model and a listener but cannot
 * read either back through this type.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

public abstract class ItemImageActionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  /**
   * This field is protected, so subclasses and classes in this package can read it directly; other
   * code can only set it.
   */
  @Bindable
  protected VChatViewModel viewModel;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected ItemImageActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ImageView iconFourth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  public abstract void setViewModel(@Nullable VChatViewModel viewModel);

}
