package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.family.meta.FamilyNotify;

/**
 * The top-right entries of the family list (familylist_top_right_plugin): the notice entry and
 * the room entry, shown by the bound FamilyNotify. unnamed.FamilyNotifyBinding is its
 * implementation.
 */
public abstract class FamilyTopRightBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView noticeEntry;

  @NonNull
  public final ConstraintLayout roomEntry;

  @Nullable
  protected FamilyNotify familyNotify;

  protected FamilyTopRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView noticeEntry, ConstraintLayout roomEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeEntry = noticeEntry;
    this.roomEntry = roomEntry;
  }

  @Nullable
  public FamilyNotify getFamilyNotify() {
    return familyNotify;
  }

  public abstract void setFamilyNotify(@Nullable FamilyNotify familyNotify);
}
