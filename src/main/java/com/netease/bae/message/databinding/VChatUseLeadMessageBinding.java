/*
 * Holds a video chat guide message layout bound to a VChatUseLeadMessage and a click listener. The
 * layout is made of a ConstraintLayout, a Barrier, a RecyclerView, a title and two drawee images.
 * Both setters are abstract and nullable, and no getters are exposed.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.bae.message.impl.vchat.uselead.VChatUseLeadMessage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class VChatUseLeadMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Barrier only positions other views in a ConstraintLayout and draws nothing itself; this
   * field is just a handle to it.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CommonSimpleDraweeView imageLeft;

  @NonNull
  public final CommonSimpleDraweeView imageRight;

  @Bindable
  protected VChatUseLeadMessage useLeadMessage;

  @Bindable
  protected View.OnClickListener clickListener;

  protected VChatUseLeadMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, Barrier barrier, RecyclerView recyclerView, TextView titleView,
      CommonSimpleDraweeView imageLeft, CommonSimpleDraweeView imageRight) {
    super(_bindingComponent, _root, _localFieldCount);
    // A ConstraintLayout passed apart from _root; getRoot returns _root, not this field.
    this.root = root;
    this.barrier = barrier;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
  }

  public abstract void setUseLeadMessage(@Nullable VChatUseLeadMessage useLeadMessage);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
