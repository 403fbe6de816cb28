/*
 * Abstract binding of a mission row with three views kept as final fields and one bindable Mission
 * variable. The variable is set through setItem, which the subclass implements.
 */
package com.netease.bae.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.task.meta.Mission;

/**
 * Binding of item_mission_info: one mission row with its name, reward and a mark once it is
 * finished.
 */
public abstract class MissionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reward;

  @NonNull
  public final ImageView status;

  @Bindable
  protected Mission mItem;

  protected MissionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, TextView reward, ImageView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.reward = reward;
    this.status = status;
  }

  /**
   * Takes a nullable Mission, so callers may pass null and the subclass decides what the views
   * show then.
   */
  public abstract void setItem(@Nullable Mission item);
}
