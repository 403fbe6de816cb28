/*
 * Ties a layout of two FrameLayout containers, two divider views and a text view to a click
 * listener and a VChatViewModel. Only setters are declared, both abstract, so this class offers no
 * way to read either property back. The constructor just stores the five views it is handed, in
 * parameter order.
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

public abstract class FrameLayoutPairBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView textView;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Protected with no getter, so code outside the binding hierarchy cannot read back the model it
   * set.
   */
  @Bindable
  protected VChatViewModel viewModel;

  protected FrameLayoutPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout leftContainer, FrameLayout rightContainer, View leftDivider, View rightDivider,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.textView = textView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setViewModel(@Nullable VChatViewModel viewModel);
}
