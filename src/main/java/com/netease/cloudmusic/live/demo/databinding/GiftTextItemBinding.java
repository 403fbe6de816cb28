/*
 * Base binding for a gift chat line; FamilyGiftBinding extends it and passes its views straight
 * through. It stores the gift icon and chat text views and a bindable CharSequence whose setter a
 * subclass implements.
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
 * A gift line of the party chat: the gift's icon and the text that tells of it.
 */
public abstract class GiftTextItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView giftIcon;

  @NonNull
  public final ChatTextView chatText;

  @Bindable
  protected CharSequence content;

  /**
   * Views are assigned once, after the base constructor runs.
   */
  protected GiftTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView giftIcon, ChatTextView chatText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftIcon = giftIcon;
    this.chatText = chatText;
  }

  public abstract void setContent(@Nullable CharSequence content);

  @Nullable
  public CharSequence getContent() {
    return content;
  }
}
