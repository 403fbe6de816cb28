/*
 * Binds a row of a root LinearLayout, an icon drawee view and a content TextView, with no bindable
 * variables. The icon and content are found by id through the static map, and the root through its
 * layout tag. The only binding work is giving the root a press background, done when the refresh
 * bit set by invalidateAll is pending, as on the first bind after construction.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.BizUserOperateItemBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.UiKt;

public class MessageItemBinding extends BizUserOperateItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Indices must match the casts in the private constructor: 1 is the icon, 2 the content
        // text, and 0 is the root.
        sViewsWithIds.put(MessageViewIds.icon, 1);
        sViewsWithIds.put(MessageViewIds.content, 2);
    }

    private long pendingBits = -1L;

    public MessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views in total: the root, the icon and the content text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @NonNull
    private final LinearLayout rootLayout;

    private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[2], (CommonSimpleDraweeView)bindings[1]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.pendingBits;
            this.pendingBits = 0L;
        }

        // setVariable stores nothing, so only invalidateAll sets bit 1 and the press background is
        // applied once per full refresh.
        if ((dirtyFlags & 1L) != 0L) {
            UiKt.setPressBackground(this.rootLayout, 0, 0.0F);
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
            this.pendingBits = 1L;
        }

        this.requestRebind();
    }

    @Override
     public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
