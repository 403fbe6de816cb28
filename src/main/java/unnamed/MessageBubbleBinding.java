/*
 * Binds a rich-text builder and a SingleMessage onto two text views using dirty bits. setRichText
 * sets bit 1, setMessage sets bit 2 and invalidateAll sets bit 4, each under the object lock and
 * followed by a property notification and a rebind request. executeBindings snapshots and clears
 * the bits, then updates only the views whose inputs changed.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.RichMessageBinding;
import com.netease.bae.message.impl.message.SingleMessage;

public class MessageBubbleBinding extends RichMessageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;


    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 keeps every bit set until the constructor's invalidateAll narrows it to 4.
     */
    private long dirtyFlags = -1L;

    public MessageBubbleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized(this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SpannableStringBuilder szb = this.richText;
        SingleMessage message = this.message;
        // Mask 6 selects a message change (2) or a full invalidation (4); mask 5 below selects a
        // rich-text change (1) or an invalidation. For example, after setMessage alone the flag is
        // 2, so the time binding runs and the template binding is skipped.
        long b0 = flag & 6;
        if ((flag & 5) != 0L) {
            MessageBindings.bindTemplate(this.titleText, szb);
        }

        if (b0 != 0L) {
            MessageBindings.bindTime(this.contentText, message);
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
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Starts true and is cleared only in the last branch, so an unknown id returns false and
        // leaves both variables untouched.
        boolean handled = true;
        if (BR.richText == variableId) {
            setRichText((SpannableStringBuilder)variable);
        } else if (BR.message == variableId) {
            setMessage((SingleMessage)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setRichText(@Nullable SpannableStringBuilder richText) {
        // The field is written before the bit is set, so the pass that clears bit 1 reads the new
        // builder.
        this.richText = richText;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.richText);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable SingleMessage message) {
        this.message = message;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    private MessageBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {

        // Slot 0 is the root, slot 2 is passed as the first text view and slot 1 as the second;
        // three slots match the count given to mapBindings.
        super(bindingComponent, root, 0, (TextView) binds[2], (TextView) binds[1]);
        this.rootLayout = (LinearLayout)binds[0];
        this.rootLayout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.contentText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
