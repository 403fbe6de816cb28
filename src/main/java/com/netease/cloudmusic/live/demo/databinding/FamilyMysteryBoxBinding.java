/*
 * Gives typed access to the mystery-box line's icon and text views. It holds the bound text as a
 * CharSequence, so spanned text is accepted as well as plain strings. A subclass supplies setText.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * The mystery-box line of the family chat (layout_family_mystery_box): the gift's icon and the text
 * that tells of it.
 */
public abstract class FamilyMysteryBoxBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView giftIcon;

  @NonNull
  public final ChatTextView textView;

  @Bindable
  protected CharSequence text;

  protected FamilyMysteryBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView giftIcon, ChatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftIcon = giftIcon;
    this.textView = textView;
  }

  /**
   * Null is accepted. getText returns only what this setter has stored, and null before any call.
   */
  public abstract void setText(@Nullable CharSequence text);

  @Nullable
  public CharSequence getText() {
    return text;
  }
}
