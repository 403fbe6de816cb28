/*
 * Binds a tip layout: a ConstraintLayout root, three CommonSimpleDraweeView icons and a tip text,
 * plus a bindable click listener. Callers inflate it without a parent, then assign the listener
 * through the abstract setter a subclass implements. getClickListener returns the protected field
 * as stored.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds2;

public abstract class MsgDetailCommonTipsBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView iconView1;

  @NonNull
  public final CommonSimpleDraweeView iconView2;

  @NonNull
  public final CommonSimpleDraweeView iconView3;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tipText;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The three icon views share one type, so reordering iconView1 to iconView3 in a call compiles
   * but shifts images between slots. Note that rootLayout comes first.
   */
  protected MsgDetailCommonTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CommonSimpleDraweeView iconView1,
      CommonSimpleDraweeView iconView2, CommonSimpleDraweeView iconView3,
      AppCompatTextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.iconView3 = iconView3;
    this.rootLayout = rootLayout;
    this.tipText = tipText;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static MsgDetailCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards the default binding component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgDetailCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast assumes msg_detail_common_tips maps to this class; a mismatch throws
    // ClassCastException.
    return (MsgDetailCommonTipsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.msg_detail_common_tips, null, false, component);
  }
}
