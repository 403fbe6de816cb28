package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The emoji panel under the chat input: one container that the emoji fragment is added to.
 */
public abstract class LayoutEmojiPanelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emojiContainer;

  protected LayoutEmojiPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout emojiContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiContainer = emojiContainer;
  }
}
