/*
 * Holds the views of the party panel's top area and two bindable values, the panel's view model
 * and the select-all listener. The views are fixed by the constructor. The values go through
 * abstract setters and come back through getters over the m-prefixed fields. Inflation runs
 * through two overloads, and the short one fills in the default component.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView;
import com.netease.heatup.gift.impl.page.PanelViewModel;

import unnamed.LayoutRes2;

/**
 * Binding for layout_party_top: the select-all toggle, the row of gift targets and the container
 * of the gift wall.
 */
public abstract class PartyTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView selectAll;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout giftWallContainer;

  @NonNull
  public final NovaRecyclerView targetList;

  /**
   * Stored by reference; getViewModel hands back the same instance.
   */
  @Bindable
  protected PanelViewModel mViewModel;

  /**
   * The listener is held apart from the selectAll view; this class never attaches it to that view.
   */
  @Bindable
  protected View.OnClickListener mSelectAllListener;

  /**
   * bottomLine is typed as a plain View, not a TextView or ImageView; all four views are assigned
   * once and stay final.
   */
  protected PartyTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView selectAll, View bottomLine, ConstraintLayout giftWallContainer,
      NovaRecyclerView targetList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectAll = selectAll;
    this.bottomLine = bottomLine;
    this.giftWallContainer = giftWallContainer;
    this.targetList = targetList;
  }

  /**
   * Left to a subclass; a null view model is a permitted argument.
   */
  public abstract void setViewModel(@Nullable PanelViewModel viewModel);

  @Nullable
  public PanelViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left to a subclass; null is accepted for the listener.
   */
  public abstract void setSelectAllListener(@Nullable View.OnClickListener selectAllListener);

  @Nullable
  public View.OnClickListener getSelectAllListener() {
    return mSelectAllListener;
  }

  @NonNull
  public static PartyTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartyTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Uses LayoutRes2.layout_party_top; the component may be null and is passed on unchanged.
    return ViewDataBinding.<PartyTopBinding>inflateInternal(inflater, LayoutRes2.layout_party_top, root, attachToRoot, component);
  }
}
