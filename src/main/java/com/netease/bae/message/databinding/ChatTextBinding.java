/*
 * Exposes the FrameLayout container and the ChatTextView of a chat text layout, and declares
 * abstract setters for a CharSequence and a click listener. There are no getters or inflate
 * methods, so callers only write values, and only a concrete subclass can create an instance.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;

public abstract class ChatTextBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ChatTextView chatText;

    /**
     * CharSequence rather than String, so styled text can be bound as well as plain strings.
     */
    @Bindable
    protected CharSequence mText;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected ChatTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, ChatTextView chatText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.chatText = chatText;
    }

    public abstract void setText(@Nullable CharSequence text);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
