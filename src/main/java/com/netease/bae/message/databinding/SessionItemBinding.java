/*
 * Binds a session list item: an AvatarImage, a status ImageView and a ConstraintLayout root, with
 * bindable BizContactExt contact and SingleSessionViewMeta values. Only the contact has public
 * access, through getContact and an abstract setter that a subclass implements.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta;
import com.netease.bae.user.i.meta.BizContactExt;

public abstract class SessionItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView statusImage;

  @Bindable
  protected BizContactExt contact;

  /**
   * The field is protected and has no accessors here, so only subclasses and this package set or
   * read the session meta.
   */
  @Bindable
  protected SingleSessionViewMeta sessionMeta;

  protected SessionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusImage, ConstraintLayout rootLayout, AvatarImage avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.rootLayout = rootLayout;
    this.statusImage = statusImage;
  }

  @Nullable
  public BizContactExt getContact() {
    return contact;
  }

  public abstract void setContact(@Nullable BizContactExt contact);
}
