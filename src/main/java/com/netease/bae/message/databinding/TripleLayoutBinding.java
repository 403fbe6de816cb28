package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The input bar's extra area: the task timer, reply list and footer ConstraintLayouts, with no
 * bindable variables. The three references never change after construction.
 */
public abstract class TripleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout taskTimer;

  @NonNull
  public final ConstraintLayout replyList;

  @NonNull
  public final ConstraintLayout footerLayout;

  protected TripleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout taskTimer, ConstraintLayout replyList, ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taskTimer = taskTimer;
    this.replyList = replyList;
    this.footerLayout = footerLayout;
  }
}
