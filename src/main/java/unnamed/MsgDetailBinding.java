/*
 * Binds a message row: the text variable is handed to the avatar view as its URL, the message goes
 * to MessageBindings.bindTime with the name view, and the click listener reaches the avatar
 * through one reused wrapper. Each setter ORs its own bit into mDirtyFlags (0x1 text, 0x2 click
 * listener, 0x4 message) and requests a rebind; invalidateAll sets 0x8, which every block in
 * executeBindings also accepts. No LiveData is observed, so onFieldChange never marks anything
 * dirty.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.MessageAvatarBinding;
import com.netease.bae.message.impl.message.SingleMessage;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class MsgDetailBinding extends MessageAvatarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the content container is found by id, in slot 3; slots 0 to 2 are filled from the
        // layout's binding tags.
        sViewsWithIds.put(ViewIds3.msg_detail_content_container, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    @Nullable
    private MsgDetailBinding.MsgDetailClickWrapper clickWrapper;
    private long mDirtyFlags = -1L;

    public MsgDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MsgDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 given to the parent is the number of observed fields, in line with onFieldChange
        // handling none.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.nameView.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x8, which each mask in executeBindings includes, so the next pass
            // refreshes the time, avatar and click listener together.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The three known ids each go to their setter, which also notifies property listeners; any
        // other id returns false.
        if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.message == variableId) {
            setMessage((SingleMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String text) {

        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable SingleMessage Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the bits under the lock, so a setter that runs during the bind
            // leaves bits for the next pass.
            mDirtyFlags = 0;
        }
        MsgDetailBinding.MsgDetailClickWrapper clickListenerWrapper = null;
        java.lang.String text = this.text;
        android.view.View.OnClickListener clickListener = this.clickListener;
        SingleMessage message = this.message;

        // Mask 0xa means a new click listener or a full refresh; a null listener leaves the
        // wrapper null, which clears the avatar's listener.
        if ((dirtyFlags & 0xaL) != 0 && clickListener != null) {
            if (clickWrapper == null) {
                clickWrapper = new MsgDetailBinding.MsgDetailClickWrapper();
            }
            clickListenerWrapper = clickWrapper.setListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc means a new message or a full refresh; the message may be null here and is
            // passed on as it is.
            MessageBindings.bindTime(this.nameView, message);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: after setText alone the flags are 0x1, so only this avatar URL block runs
            // and the time and click blocks are skipped.
            BindingAdapters.setAvatarUrl(this.avatarView, text);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewKtxKt.debounceClickListener(this.avatarView, clickListenerWrapper);
        }
    }
    // Listener Stub Implementations
    public  static  class   MsgDetailClickWrapper implements android.view.View.OnClickListener {

        private android.view.View.OnClickListener listener;

        public MsgDetailClickWrapper setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
