package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.family.meta.FamilyNotify;

/**
 * The family entry at the top of the family square (layout_family_notice_view): the room entry
 * icon, and the notice container shown while the notify asks for it. unnamed.FamilyNotifyBinding2
 * is its implementation.
 */
public abstract class FamilyNoticeViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconRoomEntry;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected FamilyNotify mNotify;

  protected FamilyNoticeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconRoomEntry, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconRoomEntry = iconRoomEntry;
    this.container = container;
  }

  @Nullable
  public FamilyNotify getNotify() {
    return mNotify;
  }

  public abstract void setNotify(@Nullable FamilyNotify notify);
}
