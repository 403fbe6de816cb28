/*
 * Binds a message list layout, made of a fading recycler view and a LinearLayoutCompat container,
 * to three variables: a click listener, a VChatViewModel and a MessageViewModel. Each variable has
 * a getter that returns its field and an abstract setter for a concrete subclass. All three stay
 * null until that subclass assigns them.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.FadingRecyclerView;
import com.netease.bae.message.impl.vchat.msg.vm.MessageViewModel;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

public abstract class VchatMsgListBinding extends ViewDataBinding {
    @NonNull
    public final FadingRecyclerView recyclerView;
    @NonNull
    public final LinearLayoutCompat container;

    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected VChatViewModel vchatViewModel;
    @Bindable
    protected MessageViewModel msgViewModel;

    /**
     * Stores the two child views after ViewDataBinding has recorded the root view.
     */
    protected VchatMsgListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FadingRecyclerView recyclerView, LinearLayoutCompat container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
      return clickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public VChatViewModel getVchatViewModel() {
      return vchatViewModel;
    }

    /**
     * Abstract, so the subclass decides how the view model is stored and observed.
     */
    public abstract void setVchatViewModel(@Nullable VChatViewModel vchatViewModel);

    @Nullable
    public MessageViewModel getMsgViewModel() {
      return msgViewModel;
    }

    public abstract void setMsgViewModel(@Nullable MessageViewModel msgViewModel);
}
