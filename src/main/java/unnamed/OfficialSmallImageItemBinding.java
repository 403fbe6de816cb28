/*
 * Binding for the secretary thumbnail row. Six slots are mapped from the root: three through the
 * view ids in sViewsWithIds and the rest through tags. Each setter stores its value, marks its
 * bit, notifies observers of the property and requests a rebind. executeBindings then snapshots
 * and clears the bits under the lock and redoes only the parts whose own bit, or the full-rebind
 * bit, is set.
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

import com.netease.bae.message.impl.message.SingleMessage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binds an official small-image row like the large-image one: the message time into contentView
 * and the click listener onto the card. Dirty bits are message 0x1, click listener 0x2 and full
 * rebind 0x4.
 */
public class OfficialSmallImageItemBinding extends com.netease.bae.message.databinding.SecretaryThumbnailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds3.image, 3);
        sViewsWithIds.put(ViewIds3.content, 4);
        sViewsWithIds.put(ViewIds3.click_url, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public OfficialSmallImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout, 1 and 2 are tagged views, and 3 to 5 are the views with
        // ids image, content and click_url.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OfficialSmallImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[4]
            , (CommonSimpleDraweeView) bindings[3]
            , (TextView) bindings[1]
            );
        this.root.setTag(null);
        // The root LinearLayout is kept in this class, while the other slots go to the base
        // constructor.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((SingleMessage) variable);
        } else if (BR.onClickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding as an Observable learn of the new listener; setMessage does
        // the same for the message.
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable SingleMessage message) {
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter racing with this pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleMessage message = this.message;
        View.OnClickListener clickListener = this.clickListener;
        // 0x5 is the message bit or the full-rebind bit. After setMessage alone the flags are 0x1:
        // 0x1 & 0x5 is nonzero, so the time is bound, and 0x1 & 0x6 is zero, so the listener is
        // left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            MessageBindings.bindTime(this.contentView, message);
        }
        // 0x6 covers the listener bit and full rebind, so after invalidateAll (0x4) both blocks
        // run.
        if ((dirtyFlags & 0x6L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
    }
}
