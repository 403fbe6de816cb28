/*
 * Declares the binding for the simple video plugin layout. It exposes the cover image view and the
 * texture view as final fields and holds five bindable variables: a cover image, a click listener,
 * play-icon visibility, play status and a loading flag. All the setters are abstract, so a
 * concrete subclass stores these values for the layout's expressions.
 */
package com.netease.play.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.play.video.SimpleTextureView;

public abstract class LayoutSimpleVideoPluginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final SimpleTextureView textureView;

  @Bindable
  protected LiveData<String> coverImage;

  @Bindable
  protected View.OnClickListener listener;

  @Bindable
  protected LiveData<Boolean> showPlayIcon;

  @Bindable
  protected LiveData<Integer> playStatus;

  /**
   * Unlike the other state inputs, loading is a plain Boolean rather than LiveData, so a change
   * only arrives through another setLoading call.
   */
  @Bindable
  protected Boolean loading;

  protected LayoutSimpleVideoPluginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView coverImageView, SimpleTextureView textureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImageView = coverImageView;
    this.textureView = textureView;
  }

  public abstract void setCoverImage(@Nullable LiveData<String> data);

  public abstract void setListener(@Nullable View.OnClickListener listener);

  public abstract void setShowPlayIcon(@Nullable LiveData<Boolean> data);

  public abstract void setPlayStatus(@Nullable LiveData<Integer> data);

  public abstract void setLoading(@Nullable Boolean data);
}
