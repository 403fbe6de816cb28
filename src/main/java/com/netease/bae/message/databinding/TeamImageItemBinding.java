/*
 * Binds a team image item, a drawee image view plus a progress bar, to a TeamImageMessage and a
 * click listener. The values go in through abstract setters only, and no inflate factory is
 * declared.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import team.message.TeamImageMessage;

public abstract class TeamImageItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected TeamImageMessage imageMessage;

  @Bindable
  protected View.OnClickListener clickListener;

  protected TeamImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView imageView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  /**
   * Null is allowed; the subclass decides how the image and progress views handle it.
   */
  public abstract void setImageMessage(@Nullable TeamImageMessage imageMessage);

  /**
   * This class declares no getter, so the listener is only readable from subclasses and the
   * package.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
