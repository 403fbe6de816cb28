/*
 * Binds a shared-link message row: the message time is written into contentView, and a click
 * listener is set on the inner root layout. Setters store their value, set a dirty bit and request
 * a rebind, and executeBindings applies only what changed. The image, content, view and click-URL
 * views are mapped but get no expression here.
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

public class ShareLinkMessageBinding extends com.netease.bae.message.databinding.SingleMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no bound expression, mapped to slots 3 to 6 of the 7-entry bindings
        // array; slots 0 to 2 are the tagged bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds3.image, 3);
        sViewsWithIds.put(ViewIds3.content, 4);
        sViewsWithIds.put(ViewIds3.view, 5);
        sViewsWithIds.put(ViewIds3.click_url, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Dirty bits: 0x1 message, 0x2 click listener and 0x4 full rebind; it starts all-ones until
     * invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ShareLinkMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShareLinkMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, a ConstraintLayout, becomes the superclass root field, while slot 0, the
        // LinearLayout, is stored separately as rootLayout; they are different views.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[4]
            , (CommonSimpleDraweeView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[5]
            );
        this.root.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The listener is matched by BR.onClickListener although the setter is setClickListener;
        // any other id returns false.
        if (BR.message == variableId) {
            setMessage((SingleMessage) variable);
        }
        else if (BR.onClickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable SingleMessage Message) {
        this.message = Message;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleMessage message = this.message;
        View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x5L) != 0) {

                // Runs on a message change or a full rebind; bindTime receives the message even
                // when it is null.
                MessageBindings.bindTime(this.contentView, message);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Sets a plain listener on the inner ConstraintLayout, not on the outer
                // LinearLayout; it runs on a listener change or a full rebind.
                this.root.setOnClickListener(clickListener);
        }
    }
}
