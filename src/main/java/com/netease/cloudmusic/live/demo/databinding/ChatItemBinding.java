/*
 * Wraps the chat row layout so callers get its one ChatTextView as a typed field instead of
 * looking it up. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * item_normal_chat.
 */
package com.netease.cloudmusic.live.demo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;

import unnamed.LayoutIds5;

public abstract class ChatItemBinding extends ViewDataBinding {

    @NonNull
    public final ChatTextView chatText;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged; the only view kept here is
     * chatText.
     */
    protected ChatItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                              ChatTextView chatText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatText = chatText;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent(), so callers that never set a component need not
     * supply one.
     */
    @NonNull
    public static ChatItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static ChatItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast holds only while item_normal_chat maps to this binding type; pointing it at
        // another layout makes the cast fail at runtime.
        return (ChatItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.item_normal_chat, root, attachToRoot, component);
    }


}
