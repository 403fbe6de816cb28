/*
 * Wraps a notification bar: an icon, a title and a subtitle with a TopBarFloatingFrameLayout, plus
 * bindable push content text, a click listener and a Request. setClickListener and setPushContent
 * are the abstract write paths, and no getters are declared.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;

import meta.Request;

public abstract class PushNotifyBarBinding extends ViewDataBinding {
  @Bindable
  protected Request request;

  @Bindable
  protected String pushContent;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TopBarFloatingFrameLayout topBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * title and subtitle are both TextView. If the subclass passed them in swapped order, the code
   * would still compile but the fields would point at the wrong views.
   */
  protected PushNotifyBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TopBarFloatingFrameLayout topBar, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.topBar = topBar;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  public abstract void setPushContent(@Nullable String pushContent);

}
