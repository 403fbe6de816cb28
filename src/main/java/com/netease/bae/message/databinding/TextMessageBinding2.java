/*
 * Abstract data binding for a received text row. It holds seven views fixed at construction and
 * two bindable values, the click listener and the TextMessage, whose setters a concrete binding
 * implements. The static inflate methods build that concrete binding from
 * LayoutIds2.msg_detail_text_receive_item through ViewDataBinding.inflateInternal, so callers
 * obtain it without naming the subclass.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.TextMessage;

import unnamed.LayoutIds2;

/**
 * Received text message row: original text, price, and the translation container with its text,
 * tip and action. The translate action takes the click listener.
 */
public abstract class TextMessageBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView priceView;

  @NonNull
  public final LinearLayout msgDetailTextContainer;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView translateText;

  @NonNull
  public final TextView translateAction;

  @NonNull
  public final TextView translateTip;

  @NonNull
  public final LinearLayout translateContainer;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected TextMessage message;

  protected TextMessageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceView, LinearLayout msgDetailTextContainer, TextView originText,
      TextView translateText, TextView translateAction, TextView translateTip,
      LinearLayout translateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceView = priceView;
    this.msgDetailTextContainer = msgDetailTextContainer;
    this.originText = originText;
    this.translateText = translateText;
    this.translateAction = translateAction;
    this.translateTip = translateTip;
    this.translateContainer = translateContainer;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public TextMessage getMessage() {
    return message;
  }

  public abstract void setMessage(@Nullable TextMessage message);

  @NonNull
  public static TextMessageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with DataBindingUtil's default binding component, so
    // callers need not use the deprecated form directly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextMessageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the inflated root detached, so the caller
    // must add getRoot() to a container itself. With no parent to build them, the root's XML
    // layout parameters are not applied.
    return ViewDataBinding.<TextMessageBinding2>inflateInternal(inflater, LayoutIds2.msg_detail_text_receive_item, null, false, component);
  }
}
