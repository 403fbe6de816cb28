package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of actions on a team member (biz_message_user_operate_team): one recycler view.
 */
public abstract class UserOperateTeamBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected UserOperateTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
