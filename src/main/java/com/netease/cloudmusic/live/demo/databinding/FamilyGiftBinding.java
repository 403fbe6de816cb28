package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * The gift line of the family chat (biz_party_chat_child_gift_msg_holder): the gift line of the
 * party chat under the name the family holders use.
 */
public abstract class FamilyGiftBinding extends GiftTextItemBinding {

  protected FamilyGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView giftIcon, ChatTextView chatText) {
    super(_bindingComponent, _root, _localFieldCount, giftIcon, chatText);
  }
}
