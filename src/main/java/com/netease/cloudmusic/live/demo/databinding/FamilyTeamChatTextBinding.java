/*
 * Pairs one ChatTextView with a bindable CharSequence. The abstract setContent is left to a
 * subclass, and getContent reads the field back, so it returns null until a value has been stored.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;

/**
 * The text line of the family chat (biz_party_chat_child_text_msg_holder): one bound text,
 * content, shown in text.
 */
public abstract class FamilyTeamChatTextBinding extends ViewDataBinding {
  @NonNull
  public final ChatTextView text;

  @Bindable
  protected CharSequence content;

  protected FamilyTeamChatTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * Null is allowed.
   */
  public abstract void setContent(@Nullable CharSequence content);

  @Nullable
  public CharSequence getContent() {
    return content;
  }
}
