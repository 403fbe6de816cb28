/*
 * Binds an item layout of eleven views: the constructor maps them from root and schedules a first
 * bind, each setter stores its value, marks the dirty flags and requests a rebind, and
 * executeBindings clears the flags and sets the avatar URL from the content. setVariable routes BR
 * ids to the same four setters. After construction the flags are read and changed only under the
 * binding's own lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.message.SingleMessage;

public class MessageDetailBinding2 extends com.netease.bae.message.databinding.MessageAvatarItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * Starts at -1, with every bit set, so bindings count as pending until the constructor's
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;

    public MessageDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 only has its tag cleared; indexes 1 to 10 go to the superclass in the order its
        // constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, SPARSE_INCLUDES));
    }

    private MessageDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (FrameLayout) bindings[3]
                , (AvatarImage) bindings[4]
                , (ProgressBar) bindings[5]
                , (ImageView) bindings[6]
                , (FrameLayout) bindings[7]
                , (TextView) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[10]
        );
        ((View) bindings[0]).setTag(null);
        this.statusIcon.setTag(null);
        this.container.setTag(null);
        this.bubble.setTag(null);
        this.avatar.setTag(null);
        this.sendProgress.setTag(null);
        this.retryIcon.setTag(null);
        this.contentContainer.setTag(null);
        this.timeText.setTag(null);
        this.readIcon.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are set even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void setMessage(@Nullable SingleMessage message) {
        this.mMessage = message;
        synchronized (this) {
            // Every setter sets the same bit 0x1, so any change leads to one full executeBindings
            // pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setContent(@Nullable String content) {
        this.mContent = content;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSending(@Nullable Boolean sending) {
        this.mSending = sending;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setOwn(@Nullable Boolean own) {
        this.mOwn = own;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping a setter's 0x1; executeBindings does the same work
            // either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A known id casts variable to the setter's type, so a value of the wrong type throws
        // ClassCastException while null passes through. An unknown id returns false and changes
        // nothing.
        if (BR.message == variableId) {
            setMessage((SingleMessage) variable);
        } else if (BR.content == variableId) {
            setContent((String) variable);
        } else if (BR.sending == variableId) {
            setSending((Boolean) variable);
        } else if (BR.own == variableId) {
            setOwn((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound value is observable, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before any field is read, so a setter called meanwhile marks them
            // again and gets its own rebind.
            mDirtyFlags = 0;
        }
        // Null content leaves the avatar as it was: setContent(null) after a URL keeps the old
        // image.
        if (mContent != null) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, mContent);
        }
    }
}
