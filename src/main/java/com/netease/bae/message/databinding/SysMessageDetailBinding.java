/*
 * Shows a system message detail as styled text in a TextView next to a CommonSimpleDraweeView
 * image. The text is a SpannableStringBuilder variable, so spans built by the caller reach the
 * layout through the abstract setter. inflate builds the view tree detached from any parent.
 */
package com.netease.bae.message.databinding;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds2;

public abstract class SysMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final CommonSimpleDraweeView image;

  /**
   * The builder is mutable, and later edits to it are not observed by the binding, because
   * SpannableStringBuilder is not an Observable type.
   */
  @Bindable
  protected SpannableStringBuilder mSpannableText;

  protected SysMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, CommonSimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.image = image;
  }

  @Nullable
  public SpannableStringBuilder getSpannableText() {
    return mSpannableText;
  }

  public abstract void setSpannableText(@Nullable SpannableStringBuilder spannableText);

  @NonNull
  public static SysMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SysMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root has no parent layout params
    // until the caller attaches it.
    return ViewDataBinding.<SysMessageDetailBinding>inflateInternal(inflater, LayoutIds2.message_detail_sys_message, null, false, component);
  }
}
