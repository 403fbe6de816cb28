/*
 * Binds a title, a click listener and a TextMessage into a message row, tracking changes as dirty
 * bits. The title sets bit 1, the listener bit 2, the message bit 4 and invalidateAll bit 8, each
 * under the object lock and followed by a property notification and a rebind request.
 * executeBindings snapshots and clears the bits, derives the content string and a reusable click
 * wrapper, then updates only the views whose inputs changed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.databinding.TextMessageBinding;
import com.netease.bae.message.impl.message.TextMessage;
import com.netease.cloudmusic.utils.ViewKtxKt;

public  class TextMessageBindingImpl extends TextMessageBinding  {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit as pending until the constructor's invalidateAll narrows it to 8.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created lazily for the first non-null listener and kept afterwards, so later listener
     * changes re-point the same wrapper.
     */
    private TextMessageBindingImpl.ClickDebouncer clickHandler;

    public TextMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTitle(@Nullable String string) {
        this.title = string;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener listener) {


        this.clickListener = listener;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }


    @Override
    public void setTextMessage(@Nullable TextMessage message) {
        this.textMessage = message;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        // Notifies with BR.message, the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = this.title;
        View.OnClickListener listener = this.clickListener;
        TextMessage textMessage = this.textMessage;
        // Each mask pairs a variable's bit with invalidation bit 8: 9 for the title, 10 for the
        // listener, 12 for the message. For example, flags of 6 after setting the listener and the
        // message give listenerDirty 2, messageDirty 4 and titleDirty 0, so the avatar is left
        // alone.
        long titleDirty = flags & 9;
        long listenerDirty = flags & 10;
        TextMessageBindingImpl.ClickDebouncer clickDebouncer = null;
        // With a null listener, clickDebouncer stays null, so the content view's click listener is
        // bound to null below.
        if (listenerDirty != 0L && listener != null) {
            TextMessageBindingImpl.ClickDebouncer clickHandler = this.clickHandler;
            if (clickHandler == null) {
                clickHandler = new ClickDebouncer();
                this.clickHandler = clickHandler;
            }

            clickDebouncer = clickHandler.attach(listener);
        }

        long messageDirty = flags & 12;
        String msgContent = null;
        // A null message leaves msgContent null, and that null is still written to the text view,
        // replacing any earlier text.
        if (messageDirty != 0L && textMessage != null) {
            msgContent = textMessage.getMsgContent();
        }

        if (titleDirty != 0L) {
            BindingAdapters.setAvatarUrl(this.avatar, title);
        }

        if (messageDirty != 0L) {
            TextViewBindingAdapter.setText(this.nameView, msgContent);

            MessageBindings.bindVchatTranslateText(timeView, textMessage);


        }

        if (listenerDirty != 0L) {
            ViewKtxKt.debounceClickListener(contentView, clickDebouncer);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {


        // An unknown id falls to the last branch and returns false without touching any variable.
        boolean result = true;
        if (BR.title == variableId) {
            setTitle((String)variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener)variable);
        } else if (BR.message == variableId) {
            setTextMessage((TextMessage)variable);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TextMessageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Seven slots: 0 is the root and 1 to 6 are passed up in order; slots 5 and 6 come from
        // the id map below.
        super(component, root, 0, (AvatarImage)bindings[1], (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[4], (LinearLayout)bindings[5], (TextView)bindings[6]);
        this.avatar.setTag((Object)null);
        this.nameView.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.timeView.setTag((Object)null);
        this.contentView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views are located by id rather than by binding tag; their slot numbers must stay
        // in step with the constructor's casts.
        sViewsWithIds.put(MessageViewIds.translate_container, 5);
        sViewsWithIds.put(MessageViewIds.translateTip, 6);
    }

    /**
     * Forwards each click to the listener last attached and adds no behavior of its own.
     */
    public static class ClickDebouncer implements View.OnClickListener {
        private View.OnClickListener delegate;

        @Override
        public void onClick(View v) {
            delegate.onClick(v);

        }

        public TextMessageBindingImpl.ClickDebouncer attach(View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returning null for a null delegate lets the caller bind no listener at all instead
            // of a wrapper that would call through null.
            return delegate == null ? null : this;
        }
    }
}
