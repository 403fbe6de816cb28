/*
 * Binds a message detail layout of a rounded root, a content TextView and an image view to one
 * SpannableStringBuilder variable. setSpannableText stores the text in the superclass field, sets
 * dirty bit 1, notifies observers and requests a rebind. executeBindings clears the bits under the
 * lock and hands the text to MessageBindings.bindTemplate. Bit 2 is the full refresh from
 * invalidateAll, so mask 3 covers both.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.SysMessageDetailBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.ui.RoundedConstraintlayout;

public class SystemMessageBinding extends SysMessageDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Only the image is looked up by id, at index 2; the root (0) and content text (1) are
        // found by their layout tags.
        sViewsWithIds.put(MessageViewIds.sys_msg_iv, 2);
    }

    private long pendingBits = -1L;

    public SystemMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @NonNull
    private final RoundedConstraintlayout rootLayout;

    @Override
    public void setSpannableText(@Nullable SpannableStringBuilder SpannableText) {
        super.mSpannableText = SpannableText;
        synchronized(this) {
            // OR keeps a pending refresh bit, so a full rebind queued earlier is not lost.
            this.pendingBits |= 1L;
        }

        this.notifyPropertyChanged(BR.spannableText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        SpannableStringBuilder spannableText;
        synchronized(this) {
            dirtyFlags = this.pendingBits;
            this.pendingBits = 0L;
        }

        // Read after the lock is released; a null text is passed on as null.
        spannableText = super.mSpannableText;
        if ((dirtyFlags & 3L) != 0L) {
            MessageBindings.bindTemplate(this.contentText, spannableText);
        }
    }

    @Override
     public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingBits != 0L;
        }
    }

    @Override
     public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone still satisfies mask 3, since 2 & 3 = 2, so the text is rebound.
            this.pendingBits = 2L;
        }

        this.requestRebind();
    }

    @Override
     public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.spannableText == variableId) {
            this.setSpannableText((SpannableStringBuilder)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SystemMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1], (CommonSimpleDraweeView)bindings[2]);
        this.rootLayout = (RoundedConstraintlayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        // The content text was found by its layout tag, so that tag is cleared once the view is
        // held in a field.
        this.contentText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
