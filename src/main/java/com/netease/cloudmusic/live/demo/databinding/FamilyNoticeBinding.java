package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * One row of the family notice flipper (layout_family_notify): an icon and a one-line text, with
 * the caption shown and the listener the whole row calls. unnamed.NoticeBinding is its
 * implementation.
 */
public abstract class FamilyNoticeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView content;

  @Bindable
  protected CharSequence caption;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected Boolean isBomb;

  protected FamilyNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.content = content;
  }

  public abstract void setCaption(@Nullable CharSequence caption);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
