/*
 * Binds the online list dialog: an empty-state text, a recycler list and a swipe-refresh wrapper,
 * with a bindable list view model and a subtitle string. The static inflate pair creates the
 * dialog view from the dialog_online_list layout. Callers then pass the view model to
 * setOnlineList, which the generated subclass implements.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout;

import unnamed.LayoutIds5;
import unnamed.OnlineListViewModel;

public abstract class OnlineListDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final CommonRecyclerView recyclerView;

  @NonNull
  public final CommonSwipeRefreshLayout refreshLayout;

  /**
   * Only a setter is declared for this value, so other code in this class cannot read it back.
   */
  @Bindable
  protected OnlineListViewModel onlineList;

  @Bindable
  protected String subtitle;

  /**
   * The three view references are final and set right after the base class has taken the root view
   * and observed field count.
   */
  protected OnlineListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, CommonRecyclerView recyclerView,
      CommonSwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setOnlineList(@Nullable OnlineListViewModel onlineList);

  /**
   * Forwards to the deprecated overload with DataBindingUtil's default component, so every call
   * goes through one inflation path.
   */
  @NonNull
  public static OnlineListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnlineListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_online_list and returns it typed as this binding. attachToRoot decides
    // whether the view is added to root.
    return ViewDataBinding.<OnlineListDialogBinding>inflateInternal(inflater, LayoutIds5.dialog_online_list, root, attachToRoot, component);
  }
}
