/*
 * Abstract data binding for a card with three text views and three bindable values: content, title
 * and a click listener. The constructor fixes the views. Each value has a getter that returns its
 * protected field, and an abstract setter that a concrete binding implements to push the value
 * into the views.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Layout binding for a group broadcast card (group_broadcast_message): its content, its title
 * and an action button that takes the click.
 */
public abstract class TextCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @Bindable
  protected String content;

  @Bindable
  protected String title;

  @Bindable
  protected View.OnClickListener click;

  protected TextCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TextView titleText, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Nullable
  public String getContent() {
    // Returns null until a value has been stored in the protected field.
    return content;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public View.OnClickListener getClick() {
    return click;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);
}
