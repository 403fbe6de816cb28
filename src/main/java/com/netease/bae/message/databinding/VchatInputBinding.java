/*
 * Holds the views of an input bar: an edit text, the root layout, and send and voice buttons. It
 * declares three bindable variables: a BottomBarState, a MessageViewModel and a click listener.
 * Each variable has a getter that returns the stored field and an abstract setter for the concrete
 * binding.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.BottomBarState;

public abstract class VchatInputBinding extends ViewDataBinding {

    /**
     * Null until setInputState runs, and getInputState returns it unchanged.
     */
    @Bindable
    protected BottomBarState inputState;

    /**
     * Holds the view model passed to setChatViewModel. It may be null.
     */
    @Bindable
    protected com.netease.bae.message.impl.vchat.msg.vm.MessageViewModel chatViewModel;

    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView sendButton;

    @NonNull
    public final ImageView voiceButton;

    /**
     * Stores the four views exactly as given. _localFieldCount goes to the base class.
     */
    protected VchatInputBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText editText, ConstraintLayout rootLayout, ImageView sendButton, ImageView voiceButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.rootLayout = rootLayout;
        this.sendButton = sendButton;
        this.voiceButton = voiceButton;
    }

    @Nullable
    public BottomBarState getInputState() {
      return inputState;
    }

    /**
     * Each of the three setters accepts null.
     */
    public abstract void setInputState(@Nullable BottomBarState inputState);
    @Nullable
    public com.netease.bae.message.impl.vchat.msg.vm.MessageViewModel getChatViewModel() {
      return chatViewModel;
    }

    public abstract void setChatViewModel(@Nullable com.netease.bae.message.impl.vchat.msg.vm.MessageViewModel chatViewModel);
    @Nullable
    public View.OnClickListener getClickListener() {
      return clickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
