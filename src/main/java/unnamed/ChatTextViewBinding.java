/*
 * Binds one CharSequence to the chat text view of a single-view layout. setText stores the value,
 * ORs bit 0x1 into dirtyFlags under the instance lock and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings then takes and clears the flags and pushes the text through
 * TextViewBindingAdapter whenever either bit is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.live.demo.databinding.ItemNewChatRoomTextBinding;

public class ChatTextViewBinding extends ItemNewChatRoomTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    private long dirtyFlags = -1L;

    public ChatTextViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot is mapped; viewIds is null, so no view is looked up by ID, and index 0
        // holds the ChatTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }
    private ChatTextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ChatTextView) bindings[0]
                );
        this.chatText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which applies the text because bit 0x2 falls inside the 0x3
        // mask checked in executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown IDs return false; a value for text that is not a CharSequence makes the cast
        // throw ClassCastException.
        if (BindingIds.text == variableId) {
            setText((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable CharSequence Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setText that arrives during the view update
        // sets a fresh bit and causes another pass rather than being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        CharSequence text = this.text;

        if ((dirtyFlags & 0x3l) != 0) {
            TextViewBindingAdapter.setText(this.chatText, text);
        }
    }
}
